package com.quaderel.app.ui.event.bravano.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.BravanoRepository
import app.agenda.EventColorsProvider
import app.exhibitor.model.ExhibitorDomainModel
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.LiveEvent
import request.JoinVideoCallWithUserDomainBody
import schedulers.SchedulersFacade
import videocall.JoinVideoCallWithUserUseCase
import videocall.joinVideoCallWithUser

/**
 * One exhibitor of an exhibitors component: shows the stored exhibitor, leads to its stand on the
 * interactive map and starts video calls with its contacts.
 */
class ExhibitorDetailsViewModel @Inject constructor(
    private val bravanoRepository: BravanoRepository,
    private val joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase,
    private val storageRepository: EventColorsProvider,
    private val schedulers: SchedulersFacade
) : ViewModel() {

    val uiState = LiveEvent<ExhibitorDetailsUIModel>()
    val networkErrorLiveData = NetworkErrorLiveData()
    val exhibitorLiveData = MutableLiveData<ExhibitorDomainModel>()
    val progressLiveData = MutableLiveData<ScreenState>()

    private var eventId: Int = -1
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /** Observes the stored exhibitor; every change is shown again. */
    fun retrieveExhibitor(eventId: Int, exhibitorId: Int) {
        this.eventId = eventId
        disposables.add(
            bravanoRepository.observeExhibitor(eventId, exhibitorId)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { exhibitorLiveData.value = it },
                    { networkErrorLiveData.handleError(it) }
                )
        )
    }

    /** Finds the interactive map component of the stand's map and opens it at the stand. */
    fun navigateToLocation(location: InteractiveMapLocationDomainModel) {
        progressLiveData.value = ScreenState.Loading
        disposables.add(
            bravanoRepository.getInteractiveMapComponent(eventId, location.mapId)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { component ->
                        progressLiveData.value = ScreenState.HideLoading
                        uiState.value = ExhibitorDetailsUIModel.NavigateToStand(component, location)
                    },
                    { error ->
                        progressLiveData.value = ScreenState.HideLoading
                        networkErrorLiveData.handleError(error)
                    }
                )
        )
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    fun getCurrentUser(): String? = storageRepository.getLoggedInUser()

    /** Tells the server that the signed-in user joins a video call with the user [userUuid]. */
    fun joinMeeting(userUuid: String) {
        progressLiveData.value = ScreenState.Loading
        val body = JoinVideoCallWithUserDomainBody(userUuid)
        disposables.add(
            joinVideoCallWithUserUseCase.execute(joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(body))
                .subscribe(
                    { progressLiveData.value = ScreenState.HideLoading },
                    { error ->
                        progressLiveData.value = ScreenState.HideLoading
                        networkErrorLiveData.handleError(error)
                    }
                )
        )
    }
}
