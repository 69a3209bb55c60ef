package app.component.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.q_2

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
    private val gson: fd.i_2,
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val loadFriendInvitationsUseCase: HasFriendsUseCase,
    private val updateMyFriendsUseCase: MyFriendsSyncUseCase,
    private val loadEventWithComponentsUseCase: GetEventUseCase
) : ViewModel() {

    private val inboxDisposables = ev.a_2()
    private val notificationDisposables = ev.a_2()

    val eventsLiveData = q_2<EventWithComponentsDomainModel>()

    val componentEvents = be.b_2<ComponentEvent>()

    /**
     * The lifecycle library calls this once, when the ViewModel is no longer used. Both holders
     * are handled here because nothing in this class runs later.
     */
    override fun onCleared() {
        inboxDisposables.d()
        notificationDisposables.d()
    }
}
