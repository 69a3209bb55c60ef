package app.component.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.agenda.EventColorsProvider
import app.event.usecase.GetEventUseCase
import app.friends.HasFriendsUseCase
import domain.event.EventWithComponentsDomainModel
import friends.MyFriendsSyncUseCase
import app.inbox.usecase.GetInboxThreadsUseCase
import app.notifications.UpdateNotificationsUseCase as GetNotificationsUseCase
import com.quaderel.domain.notifications.NotificationSubtype
import domain.event.LoadEventDomainBody

class HomeViewModel(
    private val storageRepository: EventColorsProvider,
    private val pusherWrapper: PusherChannelManager,
    private val gson: com.google.gson.Gson,
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    @JvmField val loadFriendInvitationsUseCase: HasFriendsUseCase,
    @JvmField val updateMyFriendsUseCase: MyFriendsSyncUseCase,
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
        userDisposables.dispose()
        eventDisposables.dispose()
    }

    val userDisposables = io.reactivex.disposables.CompositeDisposable()
    val eventDisposables = io.reactivex.disposables.CompositeDisposable()

    /** Opens the Pusher connection that the channels below are served on. */
    fun connect() {
        pusherWrapper.connect()
    }

    /**
     * The signed-in user's channel: a new invitation reloads the invitations, an accepted one
     * updates the friends list.
     */
    fun subscribeToUserChannel() {
        val channelName = "user-" + (storageRepository.getHex() ?: return)
        userDisposables.add(pusherWrapper.observeChannelEvent(channelName, NotificationSubtype.FRIENDS_NEW_INVITATION.value)
            .flatMapSingle { loadFriendInvitationsUseCase.hasFriends() }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ componentEvents.setValue(ComponentEvent.ResetEvent) }, { it.printStackTrace() }))
        // Each of these events brings the user a notification: the open notifications list reloads (EmptyEvent).
        for (subtype in NotificationSubtype.values()) {
            userDisposables.add(pusherWrapper.observeChannelEvent(channelName, subtype.value)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ componentEvents.setValue(ComponentEvent.EmptyEvent) }, { it.printStackTrace() }))
        }
        userDisposables.add(pusherWrapper.observeChannelEvent(channelName, NotificationSubtype.FRIENDS_INVITATION_ACCEPTED.value)
            .flatMapSingle { updateMyFriendsUseCase.fetchMyFriends() }
            .subscribe({ }, { it.printStackTrace() }))
        // A new message reloads the first page of the threads, which the open inbox shows.
        userDisposables.add(pusherWrapper.observeChannelEvent(channelName, NotificationSubtype.INBOX.value)
            .flatMapSingle { getInboxThreadsUseCase.applySchedulers(getInboxThreadsUseCase.repository.getInboxThreads(inbox.GetInboxThreadsParams(null, false))) }
            .subscribe({ }, { it.printStackTrace() }))
    }

    /**
     * The "event-<id>" channel: an event update reloads the event, a component update (its data
     * {activity, component_id, item_id}, mapped by UIMapper.toPushEvent) is handed to the screens
     * through componentEvents.
     */
    fun subscribeToEventChannel(eventId: Int) {
        val channelName = "event-$eventId"
        eventDisposables.add(pusherWrapper.observeChannelEvent(channelName, EVENT_UPDATED)
            .flatMapSingle { loadEventWithComponentsUseCase.getEvent(LoadEventDomainBody(eventId, true)) }
            .subscribe({ eventsLiveData.setValue(it) }, { it.printStackTrace() }))
        eventDisposables.add(pusherWrapper.observeChannelEvent(channelName, COMPONENT_UPDATED)
            .map { com.quaderel.app.ui.UIMapper.toPushEvent(gson.fromJson(it, java.util.Properties::class.java)) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ componentEvents.setValue(it) }, { it.printStackTrace() }))
        // The feed wall's changes, "bralavo_<channel|thread|comment>_<create|update|destroy>" with the data
        // {component_id, channel_id, thread_id, comment_id}, mapped by UIMapper.toBralavoEvent.
        for (model in listOf("channel", "thread", "comment")) for (action in listOf("create", "update", "destroy")) {
            val name = "bralavo_${model}_$action"
            eventDisposables.add(pusherWrapper.observeChannelEvent(channelName, name)
                .map { com.quaderel.app.ui.UIMapper.toBralavoEvent(toPusherModel(name, it)) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ componentEvents.setValue(it) }, { it.printStackTrace() }))
        }
    }

    /** A feed wall event's name and data as a PusherModel; an id the data lacks is null. */
    private fun toPusherModel(event: String, data: String): pusher.PusherModel {
        val json = gson.fromJson(data, com.google.gson.JsonObject::class.java)
        fun id(key: String) = json.get(key)?.takeUnless { it.isJsonNull }?.asInt
        return pusher.PusherModel(event, id("component_id")!!, id("channel_id"), id("thread_id"), id("comment_id"))
    }

    private companion object {
        const val EVENT_UPDATED = "event_updated"
        const val COMPONENT_UPDATED = "component_updated"
    }
}
