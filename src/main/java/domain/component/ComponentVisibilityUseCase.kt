/*
 * Produces a Single<Boolean> for an event component by dispatching on the component's name string.
 * Names that have a backing repository delegate to that repository's checkComponentDataIsLoaded,
 * passing the same request body unchanged. The event info, admin, attendees and treasure hunt
 * components resolve to true at once, and so does any unrecognized name. The chosen Single goes
 * through applySchedulers, which uses the subscribe and observe schedulers taken from the facade
 * at construction.
 */
package domain.component

import app.agenda.JalveTecRepository
import app.agenda.BannersRepository
import app.agenda.PelraVanRepository
import app.agenda.DomainRepository
import app.agenda.BravanoRepository
import app.agenda.BralaVoRepository
import app.agenda.InteractiveMapRepository
import app.agenda.PartnersRepository
import app.agenda.QuizRepository
import app.agenda.ResourcesRepository
import app.agenda.SessionsRepository
import app.agenda.SocialMediaRepository
import app.agenda.SpeakersRepository
import app.agenda.VenuesRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Each repository answers for one component type. The repository for PrivaRioComponent is typed
 * DomainRepository.
 */
class ComponentVisibilityUseCase constructor(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository,
    private val _speakersRepository: SpeakersRepository,
    private val _jalveTecRepository: JalveTecRepository,
    private val _socialMediaRepository: SocialMediaRepository,
    private val _bannersRepository: BannersRepository,
    private val _interactiveMapRepository: InteractiveMapRepository,
    private val _quizRepository: QuizRepository,
    private val _privaRioRepository: DomainRepository,
    private val _bralaVoRepository: BralaVoRepository,
    private val _partnersRepository: PartnersRepository,
    private val _resourcesRepository: ResourcesRepository,
    private val _bravanoRepository: BravanoRepository,
    private val _venuesRepository: VenuesRepository,
    private val _pelraVanRepository: PelraVanRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * Matching is on exact, case-sensitive strings, so a misspelled name, a name that differs only
     * in case or a new component type lands in the else branch and yields true without any data
     * check. For example, "agendaComponent" returns true and never calls the sessions repository.
     * A new component type that needs a data check therefore needs its own branch here, plus a
     * repository in the constructor.
     */
    fun isComponentVisible(componentAppearance: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // The whole when is the argument to applySchedulers, so scheduler handling is applied once
        // to whichever Single is chosen, including the constant Single.just(true) branches. Some
        // names map to repositories whose names differ: ExhibitorComponent goes to the Bravano
        // repository and AudioVisualComponent to the JalveTec one.
        return applySchedulers(when (componentAppearance.component.componentName) {
            "EventInfoComponent" -> Single.just(true)
            "AgendaComponent" -> _sessionsRepository.checkComponentDataIsLoaded(componentAppearance)
            "SpeakerComponent" -> _speakersRepository.checkComponentDataIsLoaded(componentAppearance)
            "WwwResourcesComponent" -> _resourcesRepository.checkComponentDataIsLoaded(componentAppearance)
            "NewsSocialMediaComponent" ->
                _socialMediaRepository.checkComponentDataIsLoaded(
                    componentAppearance
                )
            "BannerComponent" -> _bannersRepository.checkComponentDataIsLoaded(componentAppearance)
            "InteractiveMapComponent" ->
                _interactiveMapRepository.checkComponentDataIsLoaded(
                    componentAppearance
                )
            "AdminComponent" -> Single.just(true)
            "AttendeesComponent" -> Single.just(true)
            "PelraVanComponent" ->
                _pelraVanRepository.checkComponentDataIsLoaded(
                    componentAppearance
                )
            "ExhibitorComponent" -> _bravanoRepository.checkComponentDataIsLoaded(componentAppearance)
            "TreasureHuntComponent" -> Single.just(true)
            "SurveyQuizComponent" -> _quizRepository.checkComponentDataIsLoaded(componentAppearance)
            "BralaVoComponent" -> _bralaVoRepository.checkComponentDataIsLoaded(componentAppearance)
            "PartnerComponent" -> _partnersRepository.checkComponentDataIsLoaded(componentAppearance)
            "VenueComponent" -> _venuesRepository.checkComponentDataIsLoaded(componentAppearance)
            "PrivaRioComponent" -> _privaRioRepository.checkComponentDataIsLoaded(componentAppearance)
            "AudioVisualComponent" -> _jalveTecRepository.checkComponentDataIsLoaded(componentAppearance)
            else -> Single.just(true)
        })
    }
}
