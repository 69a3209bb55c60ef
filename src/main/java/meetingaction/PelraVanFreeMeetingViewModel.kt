package meetingaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.network.NetworkErrorLiveData
import app.network.ScreenState

import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

import dateformat.DateFormatter

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean

import livedata.LiveEvent

import meetings.AcceptMeetingUseCase
import meetings.CreateMeetingUseCase
import meetings.RescheduleMeetingUseCase

import pelravan.PelraVanDay
import pelravan.PelraVanDayWithTimeslotsDomainModel
import pelravan.PelraVanTimeSlotDomainModel

import androidx.lifecycle.MediatorLiveData
import app.event.usecase.GetEventsUseCase
import app.network.AbstractLiveDataObserver
import app.syveno.GetPelraVanFreeRideSuggestionsDomainBody
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.time.DateUtils
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import days.DayItem
import meetings.LoadMeetingSessionsUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import storage.StorageRepository
import timeslots.TimeSlotItem
import usecase.GetSuggestionsUseCase

/**
 * View model of the meeting screen for a Free component: the user picks a day, a start time, a
 * duration and a place tag (or a custom place); the send click builds the request from the
 * getters below.
 */
class PelraVanFreeMeetingViewModel(
    @JvmField val createMeetingUseCase: CreateMeetingUseCase,
    @JvmField val rescheduleMeetingUseCase: RescheduleMeetingUseCase,
    @JvmField val acceptMeetingUseCase: AcceptMeetingUseCase,
    private val _loadMeetingSessionsUseCase: LoadMeetingSessionsUseCase,
    private val _getCurrentEventUseCase: GetEventsUseCase,
    private val _getSuggestionsUseCase: GetSuggestionsUseCase,
    private val _storageRepository: StorageRepository
) : ViewModel() {

    /**
     * Component whose event id and id are sent with the meeting requests
     */
    lateinit var _component: ComponentDomainModel

    /** Attendee the meeting is sent to. */
    lateinit var toUserId: String

    @JvmField val disposables = CompositeDisposable()

    @JvmField val loadingLiveData = NetworkErrorLiveData()
    @JvmField val networkLiveData = NetworkErrorLiveData()

    /** Loading state the screen's progress overlay follows. */
    val networkState: LiveData<ScreenState> get() = loadingLiveData

    @JvmField val events = LiveEvent<MeetingEvent>()

    val refreshing = MutableLiveData<Boolean>()

    val selectedDay = MutableLiveData<PelraVanDay>()

    val selectedTimeSlot = MutableLiveData<PelraVanTimeSlotDomainModel?>()

    /** Start of the chosen time, in milliseconds. */
    var selectedStartTime: Long? = null

    /** Length of the meeting in milliseconds. */
    var selectedDuration: Long? = null

    /** Set once the user picks a time, so a reload keeps that time. */
    val timeSelected = AtomicBoolean(false)

    @JvmField var selectedPlaceTag: PelraVanPlaceTagDomainModel? = null

    /**
     * The name the screen sets the place under. The custom place tag (id -1) shows the custom
     * place field; any other choice hides it.
     */
    var selectedPlace: PelraVanPlaceTagDomainModel?
        get() = selectedPlaceTag
        set(value) {
            selectedPlaceTag = value
            events.value = MeetingEvent.CustomPlaceVisibility(value?.id == CUSTOM_PLACE_ID)
        }

    fun initialize(component: ComponentDomainModel, toUserId: String) {
        _component = component
        this.toUserId = toUserId
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun getTimeSlotId(): Int? = selectedTimeSlot.value?.id

    fun getStartTime(): String? = selectedStartTime?.let { DateFormatter.formatDateTime(it) }

    fun getEndTime(): String? {
        val start = selectedStartTime ?: return null
        val duration = selectedDuration ?: return null
        return DateFormatter.formatDateTime(start + duration)
    }

    fun getPlaceTagId(): Int? = selectedPlaceTag?.id

    /**
     * Time is checked before place, so each call emits at most one error. The custom place tag
     * needs a text.
     */
    fun validate(customPlace: String?): Boolean {
        val placeTag = selectedPlaceTag
        return when {
            selectedStartTime == null || selectedDuration == null -> {
                events.value = MeetingEvent.FreeTimeError
                false
            }

            placeTag == null || placeTag.id == CUSTOM_PLACE_ID && customPlace == null -> {
                events.value = MeetingEvent.PlaceTagNotSelected
                false
            }

            else -> {
                true
            }
        }
    }

    // DAYS, TIME SLOTS AND PLACE TAGS

    private val _isLoading = AtomicBoolean(false)

    private val eventTimezone by lazy { _storageRepository.getTimeZoneId()!! }

    /** The event's days, from its first to its last, in the event's time zone. */
    private val _eventDays = MutableLiveData<List<PelraVanDay>>()

    /** The free slots of the last search: the chosen time, or the whole selected day. */
    private val _suggestions = MutableLiveData<List<PelraVanDayWithTimeslotsDomainModel>>()

    /** The event's days from today on, the selected one marked. */
    val days: LiveData<List<DayItem>> = MediatorLiveData<List<DayItem>>().also { days ->
        val update = { _: Any? -> days.value = toDayItems(_eventDays.value.orEmpty()) }
        days.addSource(_eventDays, update)
        days.addSource(selectedDay, update)
    }

    /** Setting it again recomputes the suggested slots of the selected day. */
    val timeSlotsRefresh = MutableLiveData<Unit>(Unit)

    /** The slots of the selected day that suit both attendees. */
    val commonTimeSlots: LiveData<List<TimeSlotItem>> = MediatorLiveData<List<TimeSlotItem>>().also { slots ->
        val update = { _: Any? -> slots.value = toSlotItems(slotsOfSelectedDay { it.commonTimeSlots }) }
        slots.addSource(timeSlotsRefresh, update)
        slots.addSource(_suggestions, update)
        slots.addSource(selectedTimeSlot, update)
    }

    /** The other free slots of the selected day. */
    val timeSlots = MutableLiveData<List<TimeSlotItem>>()

    /** The places of the chosen slot, or else every place free in the last search. */
    val placeTags: LiveData<List<PelraVanPlaceTagDomainModel>> = MediatorLiveData<List<PelraVanPlaceTagDomainModel>>().also { tags ->
        val update = { _: Any? ->
            tags.value = selectedTimeSlot.value?.places
                ?: _suggestions.value.orEmpty().flatMap { it.commonTimeSlots + it.otherTimeSlots }.flatMap { it.places }.distinctBy { it.id }
        }
        tags.addSource(_suggestions, update)
        tags.addSource(selectedTimeSlot, update)
    }

    /** The time the user picked, on the selected day in the event's time zone. */
    var selectedTime: DateTime? = null
        private set

    fun setSelectedTime(hour: Int, minute: Int) {
        val zone = DateTimeZone.forID(eventTimezone)
        val day = selectedDay.value
        val date = if (day != null) LocalDate.parse(day.date).toDateTimeAtStartOfDay(zone) else DateTime(zone)
        val time = date.withTime(hour, minute, 0, 0)
        selectedTime = time
        selectedStartTime = time.millis
        timeSelected.set(true)
    }

    /**
     * Loads the component's meeting sessions and the event's days; then the free slots of the
     * selected day (the first day from today on when none is selected yet).
     */
    fun loadTimeSlots() {
        if (_isLoading.getAndSet(true)) return
        refreshing.value = true
        val days = _loadMeetingSessionsUseCase.execute(LoadPelraVanMeetingSessionsDomainBody(eventId = _component.eventId, componentId = _component.id))
            .flatMap { _getCurrentEventUseCase.getEvents() }
            .map { toEventDays(it.value!!) }
        val observer = object : AbstractLiveDataObserver<List<PelraVanDay>>(
            networkLiveData = networkLiveData,
            loadingScreenLiveData = loadingLiveData,
            _mode = NetworkObserverMode.ALL
        ) {
            override fun onFailure(error: Throwable) {
                _isLoading.set(false)
                refreshing.value = false
            }

            override fun onResult(response: List<PelraVanDay>) {
                _eventDays.value = response
                if (selectedDay.value == null) {
                    DateUtils.firstDayFor(upcoming(response), eventTimezone, true)?.let { selectedDay.value = it }
                }
                _isLoading.set(false)
                refreshing.value = false
                loadTimeSlotsForSelectedTime()
            }
        }
        days.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Searches the free slots and places of the selected day: from the chosen time for the
     * chosen length, or the whole day while no time is chosen.
     */
    fun loadTimeSlotsForSelectedTime() {
        val day = selectedDay.value ?: return
        val start = selectedTime?.millis
        val (from, to) = if (start != null) Pair(start, start + (selectedDuration ?: 0L))
        else DateUtils.getDayBounds(day, eventTimezone)
        val slots = _getSuggestionsUseCase.schedule(_getSuggestionsUseCase.repository.getSessions(
            GetPelraVanFreeRideSuggestionsDomainBody(_component.eventId, _component.id,
                DateFormatter.formatDateTime(from), DateFormatter.formatDateTime(to), toUserId)
        ))
        val observer = object : AbstractLiveDataObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
            networkLiveData = networkLiveData,
            loadingScreenLiveData = loadingLiveData,
            _mode = NetworkObserverMode.ALL
        ) {
            override fun onFailure(error: Throwable) {
            }

            override fun onResult(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                _suggestions.value = response
                timeSlots.value = toSlotItems(slotsOfSelectedDay { it.otherTimeSlots })
            }
        }
        slots.subscribe(observer)
        disposables.add(observer)
    }

    private fun slotsOfSelectedDay(part: (PelraVanDayWithTimeslotsDomainModel) -> List<PelraVanTimeSlotDomainModel>): List<PelraVanTimeSlotDomainModel> {
        val day = selectedDay.value ?: return emptyList()
        return _suggestions.value.orEmpty().filter { it.day.date == day.date }.flatMap(part)
    }

    private fun toSlotItems(slots: List<PelraVanTimeSlotDomainModel>): List<TimeSlotItem> =
        slots.map { if (it == selectedTimeSlot.value) TimeSlotItem.Selected(it) else TimeSlotItem.Unselected(it) }

    private fun upcoming(days: List<PelraVanDay>): List<PelraVanDay> =
        days.filter { DateUtils.matchesTimezone(it, eventTimezone, true) }.sortedBy { it.date }

    private fun toDayItems(days: List<PelraVanDay>): List<DayItem> {
        val selectedId = selectedDay.value?.id
        return upcoming(days).map { if (it.id == selectedId) DayItem.SelectedDay(it) else DayItem.Day(it) }
    }

    /** Every day from the event's start to its end, as the semi mode's suggestions list them. */
    private fun toEventDays(event: EventDomainModel): List<PelraVanDay> {
        val end = DateUtils.parseDateTime(event.endDate, event.timeZone)
        val days = mutableListOf<PelraVanDay>()
        var dayTime = DateUtils.parseDateTime(event.startDate, event.timeZone)
        while (!dayTime.toLocalDate().isAfter(end.toLocalDate())) {
            days.add(PelraVanDay(dayTime.dayOfMonth, DateUtils.toDayString(dayTime)))
            dayTime = dayTime.plusDays(1)
        }
        return days
    }

    companion object {
        /** Id of the place tag that stands for a place the user types in. */
        const val CUSTOM_PLACE_ID = -1
    }
}
