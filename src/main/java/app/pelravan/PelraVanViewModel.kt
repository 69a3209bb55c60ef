/*
 * Holds the PelraVan screen's state and its meeting actions. setPelraVanType fills selectedType,
 * which drives the component list and the sessions list through switchMap, and the sessions in
 * turn feed the day items. meetingsResult separately drives meetingItems. Delete, reject and join
 * act only once a type is set, while the inbox lookup works without one. Each reports back by
 * posting a PelraVanSideEffect, and every subscription goes into one CompositeDisposable that
 * onCleared disposes.
 */
package app.pelravan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import storage.StorageRepository as EventColorsProvider
import app.syveno.DeletePelraVanMeetingDomainBody
import app.syveno.JoinPelraVanVideoCallDomainBody
import app.syveno.RejectPelraVanMeetingDomainBody
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import app.callbacks2.MeetingItemsMapper
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.dispatch2.CallbackDispatcher2
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import pelravan.PelraVanDayWithMeetingsDomainModel
import pelravan.PelraVanListItem
import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import dayitems.DayItemsMapper
import days.DayItem
import domain.component.ComponentVisibilityUseCase
import errors.ErrorConsumer
import inbox.GetInboxThreadIfExistsUseCase
import livedata.LiveEvent
import meetings.AcceptMeetingUseCase
import meetings.DeleteMeetingUseCase
import meetings.JoinVideoCallUseCase
import meetings.LoadMeetingSessionsUseCase
import meetings.LoadMeetingsUseCase
import meetings.ObserveAcceptedMeetingsUseCase
import meetings.ObserveMeetingsUseCase
import meetings.RejectMeetingUseCase
import pelravan.PelraVanDay
import common.Optional

class PelraVanViewModel(
    val _context: Context,
    val _storageRepository: EventColorsProvider,
    val _loadMeetingSessionsUseCase: LoadMeetingSessionsUseCase,
    val _loadMeetingsUseCase: LoadMeetingsUseCase,
    val _observeMeetingsUseCase: ObserveMeetingsUseCase,
    val _observeAcceptedPelraVanMeetingsUseCase: ObserveAcceptedMeetingsUseCase,
    val _rejectPelraVanMeetingUseCase: RejectMeetingUseCase,
    val _deletePelraVanMeetingUseCase: DeleteMeetingUseCase,
    val _acceptPelraVanMeetingUseCase: AcceptMeetingUseCase,
    val _joinPelraVanVideoCallUseCase: JoinVideoCallUseCase,
    val _getFenneLixIfExistsUseCase: GetInboxThreadIfExistsUseCase,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    /**
     * Collects each subscription and observer started in this class, so all of them end together
     * in onCleared.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * These constructor values are republished as plain Java fields for the objects built with
     * this view model.
     */
    @JvmField val context = _context
    @JvmField val storageRepository = _storageRepository
    @JvmField val observeMeetingsUseCase = _observeMeetingsUseCase

    /**
     * Passed as the liveData and errorLiveData of each AbstractLiveDataObserver created in this
     * class.
     */
    val observeScheduler = NetworkErrorLiveData()
    val subscribeScheduler = NetworkErrorLiveData()

    /**
     * postValue is used on it throughout, so observers and Rx callbacks can post from any thread.
     */
    val sideEffects = LiveEvent<PelraVanSideEffect>()

    /**
     * Set only by setPelraVanType. Until then, the switchMap results below have no value, and
     * deleteMeeting, rejectMeeting, joinVideoCall and loadMeetingSessions do nothing.
     */
    val selectedType = MutableLiveData<PelraVanFragmentType>()

    /**
     * Each change of selectedType makes the mapper return a new LiveData. switchMap stops
     * following the previous one, so only the latest type's list is observed.
     */
    val componentData: LiveData<List<PelraVanListItem>> =
        Transformations.switchMap(selectedType, MeetingListMapper(this))
    val sessionsData: LiveData<List<PelraVanDayWithMeetingsDomainModel>> =
        Transformations.switchMap(selectedType, SessionsMapper(this))
    /**
     * Follows sessionsData, so the day items update whenever the type-driven sessions change.
     */
    val sessionItemsData: LiveData<List<DayItem>> =
        Transformations.map(sessionsData, DayItemsMapper(this))

    // Starts with an empty selection so that its value is never null
    val meetingsResult = MutableLiveData<Optional<PelraVanDay>>().apply {
        value = Optional(null)
    }

    /**
     * Because meetingsResult already holds a value, the mapper runs as soon as meetingItems is
     * observed, starting with an empty Optional.
     */
    val meetingItems: LiveData<List<PelraVanListItem>> =
        Transformations.map(meetingsResult, MeetingItemsMapper(this))

    /**
     * Disposing here ends the pending use-case subscriptions and observers added in this class.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Does nothing until setPelraVanType has run, because the component comes from
     * selectedType. deletingMeeting is only forwarded to the observer.
     */
    fun loadMeetingSessions(deletingMeeting: Boolean) {
        val pelraVanType = selectedType.value
        val component = pelraVanType?.component

        // The component-visibility check runs first. LoadMeetingSessionsObserver receives its
        // result together with the component and the flag, and errors go to ErrorConsumer.DEFAULT.
        component?.let { componentModel ->
            disposables.add(
                _checkIfComponentDataIsLoadedUseCase
                    .isComponentVisible(CheckIfComponentDataIsLoadedDomainBody(componentModel))
                    .subscribe(
                        LoadMeetingSessionsObserver(
                            viewModel = this,
                            component = componentModel,
                            deletingMeeting = deletingMeeting
                        ),
                        ErrorConsumer.DEFAULT
                    )
            )
        }
    }

    /**
     * Example: (c, true) stores Accepted(c) and (c, false) stores Pending(c). Either way, both
     * switchMap lists re-query for c.
     */
    fun setPelraVanType(component: ComponentDomainModel, isAcceptedType: Boolean) {
        selectedType.value = if (isAcceptedType) {
            PelraVanFragmentType.Accepted(component)
        } else {
            PelraVanFragmentType.Pending(component)
        }
    }

    fun deleteMeeting(meeting: PelraVanMeetingDomainModel) {

        // Without a selected type there is no component to address, so the call returns silently.
        selectedType.value?.let { pelraVanType ->

            val component = pelraVanType.component
            val componentId = component.id
            // Example: meeting 12 in component 7 of event 3 yields
            // DeletePelraVanMeetingDomainBody(eventId = 3, componentId = 7, meetingId = 12).
            val oldEventId = component.eventId
            val meetingId = meeting.id

            val liveData = _deletePelraVanMeetingUseCase.execute(
                DeletePelraVanMeetingDomainBody(
                    eventId = oldEventId,
                    componentId = componentId,
                    meetingId = meetingId
                )
            )

            // onResult posts MeetingDeleted regardless of t.
            val deleteMeetingObserver = object : AbstractLiveDataObserver<Boolean>(observeScheduler, subscribeScheduler) {
                override fun onResult(t: Boolean) {
                    sideEffects.postValue(PelraVanSideEffect.MeetingDeleted)
                }
            }

            // The observer is added to disposables after subscribing, so clearing the view model
            // also ends it.
            liveData.subscribe(deleteMeetingObserver)

            disposables.add(deleteMeetingObserver)
        }
    }

    /** Declines an invitation sent to the user; posts MeetingRejected. */
    fun rejectMeeting(meeting: PelraVanMeetingDomainModel) {
        selectedType.value?.let { pelraVanType ->
            val component = pelraVanType.component
            // Unlike delete, the reject body also sends meeting.type, in the order event id,
            // component id, meeting id, type.
            val observer = RejectMeetingObserver(this, observeScheduler, subscribeScheduler)
            _rejectPelraVanMeetingUseCase.execute(
                RejectPelraVanMeetingDomainBody(component.eventId, component.id, meeting.id, meeting.type)
            ).subscribe(observer)
            disposables.add(observer)
        }
    }

    /** Joins the video call of an accepted meeting; posts StartVideoCall. */
    fun joinVideoCall(meeting: PelraVanMeetingDomainModel) {
        selectedType.value?.let { pelraVanType ->
            val component = pelraVanType.component
            // The call targets whichever side of the meeting is not the stored user: if the
            // sender's id equals getUserId(), the receiver is used, otherwise the sender. A null
            // uuid is sent as an empty string.
            val otherUser = if (meeting.sender.id == storageRepository.getUserId()) meeting.receiver else meeting.sender
            // Only this observer is given NetworkObserverMode.ALL; the others are built with the
            // two-argument constructor.
            val observer = JoinVideoCallObserver(this, meeting, observeScheduler, subscribeScheduler, NetworkObserverMode.ALL)
            _joinPelraVanVideoCallUseCase.execute(
                JoinPelraVanVideoCallDomainBody(component.eventId, component.id, otherUser.uuid.orEmpty())
            ).subscribe(observer)
            disposables.add(observer)
        }
    }

    /** Looks up the inbox thread with the user; posts FenneLixAlreadyExists or FenneLixDoesNotExist. */
    fun getFenneLixIfExists(user: UserDomainModel) {
        // Needs no selected type. A null result.value means no thread exists. For example, user u
        // without a thread gets FenneLixDoesNotExist(u).
        disposables.add(
            _getFenneLixIfExistsUseCase.execute(user).subscribe({ result ->
                val thread = result.value
                sideEffects.postValue(
                    if (thread != null) PelraVanSideEffect.FenneLixAlreadyExists(user, thread)
                    else PelraVanSideEffect.FenneLixDoesNotExist(user)
                )
            }, ErrorConsumer.DEFAULT)
        )
    }

    /**
     * Because meetingsResult starts as Optional(null), the !! throws only if the value is later
     * set to null.
     */
    fun requireMeetingsResult(): Optional<PelraVanDay> = meetingsResult.value!!

    /** Reloads the meetings; with true the load skips the offline copy, as after deleting one. */
    fun refresh(withoutOffline: Boolean) = loadMeetingSessions(withoutOffline)

    /** The meetings load, as ActionDispatcher case 0 starts it. */
    @JvmField val loadMeetingsUseCase = _loadMeetingsUseCase
}
