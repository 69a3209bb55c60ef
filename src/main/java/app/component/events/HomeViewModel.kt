package app.component.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.agenda.EventColorsProvider
import app.event.usecase.GetEventUseCase
import app.friends.HasFriendsUseCase
import domain.event.EventWithComponentsDomainModel
import friends.MyFriendsSyncUseCase
import inbox.GetInboxThreadsUseCase
import notifications.GetNotificationsUseCase

class HomeViewModel(
    private val storageRepository: EventColorsProvider,
    private val pusherWrapper: PusherChannelManager,
    private val gson: com.google.gson.Gson,
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val loadFriendInvitationsUseCase: HasFriendsUseCase,
    private val updateMyFriendsUseCase: MyFriendsSyncUseCase,
    private val loadEventWithComponentsUseCase: GetEventUseCase
) : ViewModel() {

    private val inboxDisposables = io.reactivex.disposables.CompositeDisposable()
    private val notificationDisposables = io.reactivex.disposables.CompositeDisposable()

    val eventsLiveData = MutableLiveData<EventWithComponentsDomainModel>()

    val componentEvents = livedata.LiveEvent<ComponentEvent>()

    /**
     * The lifecycle library calls this once, when the ViewModel is no longer used. Both holders
     * are handled here because nothing in this class runs later.
     */
    override fun onCleared() {
        inboxDisposables.dispose()
        notificationDisposables.dispose()
    }
}
