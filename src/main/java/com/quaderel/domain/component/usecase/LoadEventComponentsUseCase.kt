/*
 * Loads the data behind an event's components one after another and reports one Boolean. The
 * component marked default, or else the first one, loads first. The rest are cut down to those
 * whose check emits false, reordered so the exhibitor and agenda loads come last, and chained
 * behind it with flatMap, so each load starts only after the previous one emits. Each load picks
 * its use case by componentName and turns a failure into false, so the value emitted is that of
 * the last load in the chain.
 */
package com.quaderel.domain.component.usecase

import agenda.LoadAgendaUseCase
import agendabody.LoadAgendaDomainBody
import app.galritec.GetJalveTecDomainBody
import app.galritec.GetJalveTecUseCase
import app.banners.LoadBannersUseCase
import banners.LoadBannersDomainBody
import usecase.BaseUseCase
import pelravan.LoadPelraVanUseCase
import app.syveno.LoadPelraVanDomainBody
import com.quaderel.domain.component.model.ComponentDomainModel
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.components.LoadEventComponentsDomainBody
import domain.component.ComponentVisibilityUseCase
import app.bravano.usecase.ExhibitorDetailLoader
import exhibitor.LoadBravanoDomainBody
import bralavo.LoadBralaVoUseCase
import bralavo.domain.body.LoadBralaVoDomainBody
import interactivemaps.LoadInteractiveMapsUseCase
import app.interactivemap.LoadInteractiveMapsDomainBody
import io.reactivex.Single
import partners.LoadPartnersUseCase
import partnersbody.LoadPartnersDomainBody
import app.privario.viewmodel.PrivaRioGalleryViewModel
import domain.privario.LoadPrivaRioPhotosDomainBody
import quizzes.LoadQuizzesUseCase
import quiz.LoadQuizzesDomainBody
import resources.LoadResourcesUseCase
import resourcesdomain.LoadResourcesDomainBody
import schedulers.SchedulersFacade
import app.socialmedia.GetSocialMediaNewsDomainBody
import app.socialmedia.GetSocialMediaNewsUseCase
import app.socialmedia.LoadSocialMediaChannelsDomainBody
import app.socialmedia.ObserveSocialMediaNewsUseCase
import speakers.LoadSpeakersUseCase
import speakersbody.LoadSpeakersDomainBody
import venues.LoadVenuesUseCase
import venuesdomain.LoadVenuesDomainBody

/**
 * Takes one loader per component kind; the facade's subscribe and observe schedulers are handed to
 * BaseUseCase.
 */
class LoadEventComponentsUseCase(
    facade: SchedulersFacade,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadAgendaUseCase: LoadAgendaUseCase,
    private val _loadSpeakersUseCase: LoadSpeakersUseCase,
    private val _loadJalveTecUseCase: GetJalveTecUseCase,
    private val _loadSocialMediaChannelsUseCase: ObserveSocialMediaNewsUseCase,
    private val _loadSocialMediaNewsUseCase: GetSocialMediaNewsUseCase,
    private val _loadBannersUseCase: LoadBannersUseCase,
    private val _loadInteractiveMapsUseCase: LoadInteractiveMapsUseCase,
    private val _loadQuizzesUseCase: LoadQuizzesUseCase,
    private val _loadPrivaRioUseCase: PrivaRioGalleryViewModel,
    private val _loadBralaVoUseCase: LoadBralaVoUseCase,
    private val _loadPartnersUseCase: LoadPartnersUseCase,
    private val _loadBravanoUseCase: ExhibitorDetailLoader,
    private val _loadResources: LoadResourcesUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _loadPelraVanUseCase: LoadPelraVanUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /**
     * An empty list gives false at once. Otherwise each flatMap ignores the Boolean before it, so
     * an earlier false neither stops the chain nor reaches the caller.
     */
    fun execute(
        body: LoadEventComponentsDomainBody
    ): Single<Boolean> {
        // Works on a copy, so removing the default leaves body.components as it was.
        val components = body.components.toMutableList()
        if (components.isEmpty()) return Single.just(false)

        // The first component with isDefault set wins; with none set, the first in the list is
        // used. Example: [Banner, Agenda(default), Venue] picks Agenda.
        val defaultComponent = components.find { it.isDefault } ?: components.first()
        // Removes the first element equal to it under data-class equality, so the default is not
        // loaded a second time from the rest.
        components.remove(defaultComponent)

        // Runs a blocking check for each remaining component now, on the caller's thread, before
        // the returned Single is subscribed.
        val sortedComponents = createListOfUninitialisedComponentsToLoad(components)

        // The default skips the filter, so it loads whatever its check would emit. An unknown
        // componentName here throws from execute itself.
        val singleToReturn = loadComponent(defaultComponent)

        // The fold nests the flatMaps, so loads run one at a time in list order. Example: default
        // Banner then [Venue, Agenda] runs Banner, Venue, Agenda.
        return sortedComponents.fold(singleToReturn) { single, component ->
            single.flatMap {
                // Called only once the previous load emits. If an unknown componentName throws
                // here, the returned Single ends in an error, because onErrorReturn wraps each
                // load and not the flatMap.
                loadComponent(component)
            }
        }
    }

    /**
     * Keeps the components whose check emits false and throws if a check fails. It then
     * stable-sorts on two Boolean keys, with false before true, so the other kinds keep their
     * order, ExhibitorComponent follows them and AgendaComponent comes last. Example: [Agenda,
     * Banner, Exhibitor, Venue] becomes [Banner, Venue, Exhibitor, Agenda].
     */
    private fun createListOfUninitialisedComponentsToLoad(
        components: MutableList<ComponentDomainModel>
    ): List<ComponentDomainModel> = components
        .filter { !_checkIfComponentDataIsLoadedUseCase.isComponentVisible(CheckIfComponentDataIsLoadedDomainBody(it)).blockingGet() }
        .sortedWith(
            compareBy(
                { it.componentName == "AgendaComponent" },
                { it.componentName == "ExhibitorComponent" }
            )
        )

    // A failed load of a single component ends in a value instead of an error
    fun loadComponent(
        component: ComponentDomainModel
    ): Single<Boolean> = when (component.componentName) {
        "AgendaComponent" -> _loadAgendaUseCase.execute(
            LoadAgendaDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "PelraVanComponent" -> _loadPelraVanUseCase.execute(
            LoadPelraVanDomainBody(component)
        )

        "SpeakerComponent" -> _loadSpeakersUseCase.execute(
            LoadSpeakersDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "ExhibitorComponent" -> _loadBravanoUseCase.execute(
            LoadBravanoDomainBody(
                eventId = component.eventId,
                bravanoComponentId = component.id
            )
        )

        "BralaVoComponent" -> _loadBralaVoUseCase.execute(
            LoadBralaVoDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "BannerComponent" -> _loadBannersUseCase.execute(
            LoadBannersDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "PrivaRioComponent" -> _loadPrivaRioUseCase.loadPhotosByMeetingEvent(
            LoadPrivaRioPhotosDomainBody(
                eventId = component.eventId,
                componentId = component.id,
                lastPhotoTimestamp = null
            )
        ).map {
            // The photos are dropped; any successful emission counts as loaded.
            true
        }

        "InteractiveMapComponent" -> _loadInteractiveMapsUseCase.execute(
            LoadInteractiveMapsDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "SurveyQuizComponent" -> _loadQuizzesUseCase.execute(
            LoadQuizzesDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "PartnerComponent" -> _loadPartnersUseCase.execute(
            LoadPartnersDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "WwwResourcesComponent" -> _loadResources.execute(
            LoadResourcesDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "VenueComponent" -> _loadVenuesUseCase.execute(
            LoadVenuesDomainBody(
                eventId = component.eventId,
                componentId = component.id
            )
        )

        "AudioVisualComponent" -> _loadJalveTecUseCase.execute(
            GetJalveTecDomainBody(
                eventId = component.eventId,
                venuesComponentId = component.id
            )
        )

        "NewsSocialMediaComponent" -> _loadSocialMediaChannelsUseCase
            .execute(
                LoadSocialMediaChannelsDomainBody(
                    eventId = component.eventId,
                    componentId = component.id
                )
            )
            .flatMap {
                // Runs only after the channel load emits, so a channel failure skips the news
                // request and becomes false through onErrorReturn.
                _loadSocialMediaNewsUseCase.getNews(GetSocialMediaNewsDomainBody(component.eventId, component.id, null))
            }
            .map {
                // Any news result maps to true. The kinds below that return Single.just(true) have
                // nothing to load, and any other name throws before onErrorReturn is attached.
                true
            }

        "EventInfoComponent" -> Single.just(true)

        "TreasureHuntComponent" -> Single.just(true)

        "AdminComponent" -> Single.just(true)

        "AttendeesComponent" -> Single.just(true)

        "HelpDeskComponent" -> Single.just(true)

        else -> throw IllegalStateException("Use case for this component is not provided")
    }.onErrorReturn { false }

    /** The photo booth loader, as the merged component-load step reads it (ActionDispatcher kind 8). */
    @JvmField
    val componentsLoader = components.ComponentsLoader(_loadPrivaRioUseCase)
}
