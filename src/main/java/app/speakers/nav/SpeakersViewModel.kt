/*
 * Turns the component set in componentData into speaker and banner streams for the screen. Each
 * new component makes speakers, speakersStatus and bannersStatus switch to fresh use-case
 * observables for it. loadSpeakers asks the visibility use case first, then runs the load use case
 * and feeds its outcome into speakersSubject, which speakers and speakersStatus merge in. Its
 * subscriptions live in disposables until onCleared.
 */
package app.speakers.nav

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import errors.ErrorConsumer as ErrorConsumers
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.network.NetworkErrorLiveData
import app.meeting.rx.DispatchingFunctions
import speakeritems.SpeakerListItem as SpeakerItem
import common.Optional
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.domain.banner.usecase.ObserveBannersFromComponentUseCase
import domain.component.ComponentVisibilityUseCase
import com.quaderel.domain.component.model.ComponentDomainModel
import speakers.LoadSpeakersUseCase
import com.quaderel.domain.speakers.usecase.ObserveSpeakersUseCase
import io.reactivex.disposables.CompositeDisposable
import speakersbody.LoadSpeakersDomainBody

class SpeakersViewModel(
    private val _context: Context,
    private val _loadSpeakersUseCase: LoadSpeakersUseCase,
    private val _observeSpeakersUseCase: ObserveSpeakersUseCase,
    private val _observeBannersFromComponentUseCase: ObserveBannersFromComponentUseCase,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    /**
     * Holds the subscriptions made by loadSpeakers; compositeDisposable exposes this same
     * container.
     */
    private val disposables = CompositeDisposable()
    private val speakersSubject = NetworkErrorLiveData()
    private val bannersSubject = NetworkErrorLiveData()

    /**
     * This must hold a value before loadSpeakers does anything, and each new value restarts the
     * three switchMap streams.
     */
    val componentData = MutableLiveData<ComponentDomainModel>()

    override fun onCleared() {
        // clear disposes the held subscriptions yet leaves the container usable, unlike dispose.
        disposables.clear()
    }

    fun loadSpeakers() {
        // With no component set yet, the call does nothing.
        componentData.value?.let {
            disposables.add(
                _checkIfComponentDataIsLoadedUseCase.isComponentVisible(
                    CheckIfComponentDataIsLoadedDomainBody(it)
                ).subscribe({ isDataLoaded ->
                        if (isDataLoaded) {
                            // This runs only when the visibility check emits true, using the
                            // component's eventId and id.
                            _loadSpeakersUseCase.execute(LoadSpeakersDomainBody(it.eventId, it.id))
                                .subscribeOnIoAndObserveOnMain(speakersSubject)
                        }
                    },
                    ErrorConsumers.DEFAULT
                )
            )
        }
    }

    val speakers: LiveData<List<SpeakerItem>> = Transformations.switchMap(componentData) {
        _observeSpeakersUseCase.observeSpeakers(
            sessionId = null,
            companyId = null
        )
            .map {
                (DispatchingFunctions(this, 1).apply(it) as List<SpeakerItem>).apply {
                    // An empty observed list asks loadSpeakers to fetch. The emptyList default
                    // given to toLiveDataOnIo bypasses this map, so that default alone triggers no
                    // load.
                    if (isEmpty()) {
                        loadSpeakers()
                    }
                }
            }
            .toLiveDataOnIo(emptyList())
            .combineWith(speakersSubject)
    }

    /**
     * Yields a banner only when both speakers and banner are non-empty. withLatestFrom drops
     * speaker emissions until the banner stream has emitted once.
     */
    val speakersStatus: LiveData<Optional<BannerDomainModel>> = Transformations.switchMap(componentData) { component ->
        _observeSpeakersUseCase.observeSpeakers(null, null)
            .withLatestFrom(
                _observeBannersFromComponentUseCase.observeBannersFromComponent(component)
            ) { speakers, banner ->
                if (speakers.isEmpty() || banner.isEmpty()) {
                    Optional.empty<BannerDomainModel>()
                } else {
                    Optional.of(banner)
                }
            }
            .toLiveDataOnIo(Optional.empty())
            .combineWith(speakersSubject)
    }

    val bannersStatus: LiveData<Optional<BannerDomainModel>> = Transformations.switchMap(componentData) {
        _observeBannersFromComponentUseCase.observeBannersFromComponent(it)
            .map<Optional<BannerDomainModel>> {
                // An empty banner becomes Optional.empty, so observers test presence rather than
                // the model's contents.
                if (it.isEmpty()) {
                    Optional.empty()
                } else {
                    Optional.of(it)
                }
            }
            .toLiveDataOnIo(Optional.empty())
            .combineWith(bannersSubject)
    }

    /** The merged callbacks' names for the subscriptions, the load use case and the load state. */
    @JvmField
    val compositeDisposable: CompositeDisposable = disposables

    @JvmField
    val loadSpeakersUseCase: LoadSpeakersUseCase = _loadSpeakersUseCase

    @JvmField
    val networkErrorLiveData: NetworkErrorLiveData = speakersSubject

    /**
     * Same object as networkErrorLiveData: both expose speakersSubject.
     */
    @JvmField
    val networkStateLiveData: NetworkErrorLiveData = speakersSubject

    /** The context DispatchingFunctions case 1 reads the speakers' section titles from. */
    @JvmField
    val context: Context = _context
}
