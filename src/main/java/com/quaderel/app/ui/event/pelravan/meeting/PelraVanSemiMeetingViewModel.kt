/*
 * Backs the meeting form by keeping the chosen time slot, place tag and day, loading slot
 * suggestions and turning them into day and slot lists. initialize must run before loadTimeSlots,
 * which reads the lateinit component. A finished load stores the days in _suggestions. Mapping
 * them to day items selects the first day when none is chosen, and each change of the selected day
 * rebuilds the common and other slot lists. validate checks the selections, and onCleared disposes
 * everything added to disposables.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import pelravan.PelraVanDay as BusinessMatchingDay

import app.dispatch2.CallbackDispatcher2

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel

import days.DayItem

import app.dispatch.DispatchAdapter

import io.reactivex.disposables.CompositeDisposable

import app.event.usecase.GetEventsUseCase

import java.util.concurrent.atomic.AtomicBoolean

import livedata.LiveEvent

import mappers.EventInfoMapper

import app.mapping2.DispatchingFunction

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.network.ScreenState

import app.syveno.LoadPelraVanMeetingSessionsDomainBody

import timeslots.TimeSlotItem as SlotListItem

import storage.StorageRepository as EventColorsProvider

import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import dateformat.DateFormatter
import io.reactivex.Single
import pelravan.PelraVanSessionState
import app.time.DateUtils
import meetingaction.AcceptSemiMeetingObserver
import meetingaction.CreateSemiMeetingObserver
import meetingaction.RescheduleSemiMeetingObserver

import pelravan.PelraVanDayWithTimeslotsDomainModel
import pelravan.PelraVanTimeSlotDomainModel

import meetings.AcceptMeetingUseCase
import meetings.CreateMeetingUseCase
import usecase.GetSuggestionsUseCase
import meetings.LoadMeetingSessionsUseCase
import meetings.RescheduleMeetingUseCase

import meetingaction.MeetingEvent as ValidationError

class PelraVanSemiMeetingViewModel(
    val _storageRepository: EventColorsProvider,
    @JvmField val createMeetingUseCase: CreateMeetingUseCase,
    @JvmField val rescheduleMeetingUseCase: RescheduleMeetingUseCase,
    @JvmField val acceptMeetingUseCase: AcceptMeetingUseCase,
    val _getPelraVanSemiRideMeetingSuggestionsUseCase: GetSuggestionsUseCase,
    val _loadMeetingSessionsUseCase: LoadMeetingSessionsUseCase,
    val _getCurrentEventUseCase: GetEventsUseCase
) : ViewModel() {

    /**
     * Component whose event id and id are sent with the meeting sessions request
     */
    lateinit var _component: ComponentDomainModel

    /**
     * Null until the user picks a slot; validate then fails with TimeSlotError, and toSlotItems
     * marks the slot equal to this one as Selected.
     */
    @JvmField var selectedTimeSlot: PelraVanTimeSlotDomainModel? = null

    /**
     * Null until a place is picked; validate reports PlaceNotSelected only once a time slot is
     * set.
     */
    @JvmField var selectedPlaceTag: PelraVanPlaceTagDomainModel? = null

    /** The name the screen clears the place under. */
    var selectedPlace: PelraVanPlaceTagDomainModel?
        get() = selectedPlaceTag
        set(value) {
            // Writes through to selectedPlaceTag, so both names always hold the same place.
            selectedPlaceTag = value
        }

    @JvmField val disposables = CompositeDisposable()

    /**
     * Both objects go to the load observer: this one for network errors, loadingLiveData for the
     * loading state that networkState exposes.
     */
    @JvmField val networkLiveData = NetworkErrorLiveData()
    @JvmField val loadingLiveData = NetworkErrorLiveData()

    /** Loading state the screen's progress overlay follows. */
    val networkState: LiveData<ScreenState> get() = loadingLiveData

    /**
     * One-shot validation errors that validate writes for the screen to show.
     */
    @JvmField val events = LiveEvent<ValidationError>()
    /**
     * True while a suggestions request is in flight, so loadTimeSlots starts at most one at a
     * time.
     */
    private val _isLoading = AtomicBoolean(false)

    // DAYS SELECTOR

    val _selectedDay = MutableLiveData<BusinessMatchingDay>()

    /** The name the screen and the day mapper read the selected day under. */
    @JvmField val selectedDay = _selectedDay

    // RESTS SUGGESTIONS CONTAINER

    val eventTimezone by lazy { _storageRepository.getTimeZoneId()!! }

    /**
     * Null before the first successful load; days treats that as an empty list.
     */
    private val _suggestions = MutableLiveData<List<PelraVanDayWithTimeslotsDomainModel>?>()

    /**
     * Recomputed each time a new suggestion list is set, but like the other mapped lists only
     * while something observes it.
     */
    val days: LiveData<List<DayItem>> = _suggestions.map { suggestions -> toDayItems(suggestions.orEmpty()) }

    /**
     * Mapped from the selected day only, so a new suggestion list reaches the slot lists once the
     * day is set again, as timeSlotsRefresh allows.
     */
    val daySlots: LiveData<List<SlotListItem>> = _selectedDay.map { day -> toSlotItems(getPlaceSlotsForDay(day)) }

    val eveningSlots: LiveData<List<SlotListItem>> = _selectedDay.map { day -> toSlotItems(getSlotsForDay(day)) }

    /** The suggested slots of the selected day, the ones that suit both attendees. */
    val commonTimeSlots: LiveData<List<SlotListItem>> get() = daySlots

    /** The other free slots of the selected day. */
    val otherTimeSlots: LiveData<List<SlotListItem>> get() = eveningSlots

    /** Setting the selected day again recomputes both slot lists. */
    val timeSlotsRefresh: MutableLiveData<BusinessMatchingDay> get() = _selectedDay

    /** Whether the suggestions are being loaded, for the pull-to-refresh indicator. */
    val refreshing = MutableLiveData<Boolean>()

    /** The name the Java load step reads the current event use case under. */
    @JvmField val getCurrentEventUseCase = _getCurrentEventUseCase

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Joins, in order, the other slots of every suggestion entry whose date equals the day's; two
     * entries of that date with 2 and 3 slots give 5. Returns empty before any load.
     */
    fun getSlotsForDay(day: BusinessMatchingDay): List<PelraVanTimeSlotDomainModel> {
        return _suggestions.value?.filter {
            it.day.date == day.date
        }?.flatMap {
            it.otherTimeSlots
        }?.toList() ?: emptyList()
    }

    /**
     * Same as getSlotsForDay, but collects each matching entry's common slots.
     */
    fun getPlaceSlotsForDay(day: BusinessMatchingDay): List<PelraVanTimeSlotDomainModel> {
        return _suggestions.value?.filter {
            it.day.date == day.date
        }?.flatMap {
            it.commonTimeSlots
        }?.toList() ?: emptyList()
    }

    /**
     * Must run before loadTimeSlots, which reads _component and otherwise throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(component: ComponentDomainModel) {
        _component = component
    }

    fun loadTimeSlots(toUserId: String) {
        // getAndSet returns the old flag, so a call made while a load runs does nothing; both
        // observer callbacks clear the flag again.
        if (!_isLoading.getAndSet(true)) {
            refreshing.value = true
            val suggestions = _loadMeetingSessionsUseCase.execute(
                LoadPelraVanMeetingSessionsDomainBody(
                    eventId = _component.eventId,
                    componentId = _component.id
                )
            )
                .flatMap(DispatchingFunction(this, 2) as io.reactivex.functions.Function<Boolean, Single<Optional<EventDomainModel>>>)
                .flatMap(EventInfoMapper(this, toUserId, 2))
            val observer = object : AbstractLiveDataObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                networkLiveData = networkLiveData,
                loadingScreenLiveData = loadingLiveData,
                _mode = NetworkObserverMode.ALL
            ) {
                // Leaves _suggestions as it was, so the screen keeps its last lists.
                override fun onFailure(error: Throwable) {
                    _isLoading.set(false)
                    refreshing.value = false
                }

                override fun onResult(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                    // Setting this rebuilds days, which may also pick the first day.
                    _suggestions.value = response
                    _isLoading.set(false)
                    refreshing.value = false
                }
            }
            suggestions.subscribe(observer)
            // Registered with disposables so it is included when onCleared calls dispose().
            disposables.add(observer)
        }
    }

    /**
     * Checks the slot before the place, so with neither chosen only TimeSlotError is emitted;
     * returns true only when both are set.
     */
    fun validate(): Boolean {
        return when {
            selectedTimeSlot == null -> {
                events.value = ValidationError.TimeSlotError
                false
            }

            selectedPlaceTag == null -> {
                events.value = ValidationError.PlaceNotSelected
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * The suggestion days from today on in the event's time zone, in date order; with none
     * selected yet, the first of them is selected.
     */
    private fun toDayItems(suggestions: List<PelraVanDayWithTimeslotsDomainModel>): List<DayItem> {
        val eventDays = suggestions.map { it.day }
            .filter { DateUtils.matchesTimezone(it, eventTimezone, true) }
            .sortedBy { it.date }
        // Only an empty selection is filled, so a reload keeps the day the user picked.
        if (_selectedDay.value == null && eventDays.isNotEmpty()) {
            _selectedDay.value = DateUtils.firstDayFor(eventDays, eventTimezone, true)
        }
        // Items are matched to the selection by id; if the selected day is no longer in the list,
        // no item is marked.
        val selectedId = _selectedDay.value?.id
        return eventDays.map { if (it.id == selectedId) DayItem.SelectedDay(it) else DayItem.Day(it) }
    }

    /** Each slot once, the chosen one marked as Selected. */
    private fun toSlotItems(slots: List<PelraVanTimeSlotDomainModel>): List<SlotListItem> =
        slots.map { if (it == selectedTimeSlot) SlotListItem.Selected(it) else SlotListItem.Unselected(it) }
}
