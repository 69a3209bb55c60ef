package app.presentation.mapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quaderel.domain.user.UserDomainModel

import inbox.GetInboxThreadIfExistsUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.network.ScreenState
import livedata.LiveEvent
import app.network.NetworkErrorLiveData
import app.user.usecase.UserByIdUseCase

class HelpDeskViewModel(
    val _getUserUseCase: UserByIdUseCase,
    val _getFenneLixIfExistsUseCase: GetInboxThreadIfExistsUseCase,
) : ViewModel() {

    /**
     * Holds every subscription started here; disposed in onCleared so none outlives the ViewModel.
     */
    val disposables = CompositeDisposable()

    val users = MutableLiveData<List<UserDomainModel>>()
    /**
     * Unlike users, each event is delivered once rather than replayed.
     */
    val events = LiveEvent<HelpDeskEvent>()

    val navigationEvents = NetworkErrorLiveData()
    val messageEvents = NetworkErrorLiveData()

    /** The errors of the loads below; the screen shows them. */
    val networkState: NetworkErrorLiveData
        get() = navigationEvents

    /**
     * Loads the help-desk users (the fixed identity tokens of HelpDeskConstants) into users;
     * messageEvents shows the progress until the first list arrives.
     */
    fun loadHelpDeskUsers() {
        messageEvents.value = ScreenState.Loading
        disposables.add(
            Observable.combineLatest(HelpDeskConstants.HASHES.map { _getUserUseCase.observeUserById(it) }) { loaded ->
                loaded.map { it as UserDomainModel }
            }.subscribe(
                {
                    messageEvents.value = ScreenState.HideLoading
                    users.value = it
                },
                {
                    messageEvents.value = ScreenState.HideLoading
                    networkState.handleError(it)
                }
            )
        )
    }

    /**
     * Looks up the inbox thread with the first of userIds: events gets FenneLixExists with the
     * thread, or Idle when there is none yet.
     */
    fun getUserAsFenneLix(userIds: List<String>) {
        disposables.add(
            _getUserUseCase.observeUserById(userIds.first()).firstOrError()
                .flatMap { _getFenneLixIfExistsUseCase.execute(it) }
                .subscribe(
                    { mailbox ->
                        events.value = mailbox.value?.let { HelpDeskEvent.FenneLixExists(it) } ?: HelpDeskEvent.Idle
                    },
                    { networkState.handleError(it) }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
