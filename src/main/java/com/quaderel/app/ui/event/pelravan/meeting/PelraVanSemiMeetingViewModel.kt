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

import slots.SlotListItem

import app.agenda.EventColorsProvider

import app.callback2.TaggedCallback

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

    @JvmField var selectedTimeSlot: PelraVanTimeSlotDomainModel? = null

    @JvmField var selectedPlaceTag: PelraVanPlaceTagDomainModel? = null

    /** The name the screen clears the place under. */
    var selectedPlace: PelraVanPlaceTagDomainModel?
        get() = selectedPlaceTag
        set(value) {
            selectedPlaceTag = value
        }

    @JvmField val disposables = CompositeDisposable()

    @JvmField val networkLiveData = NetworkErrorLiveData()
    @JvmField val loadingLiveData = NetworkErrorLiveData()

    /** Loading state the screen's progress overlay follows. */
    val networkState: LiveData<ScreenState> get() = loadingLiveData

    val events = LiveEvent<ValidationError>()
    private val _isLoading = AtomicBoolean(false)

    // DAYS SELECTOR

    val _selectedDay = MutableLiveData<BusinessMatchingDay>()

    /** The name the screen and the day mapper read the selected day under. */
    @JvmField val selectedDay = _selectedDay

    // RESTS SUGGESTIONS CONTAINER

    val eventTimezone by lazy { _storageRepository.description!! }

    private val _suggestions = MutableLiveData<List<PelraVanDayWithTimeslotsDomainModel>?>()

    val days: LiveData<List<DayItem>> = _suggestions.map(DispatchAdapter(this, 13))

    val daySlots: LiveData<List<SlotListItem>> = _selectedDay.map(CallbackDispatcher2(this, 8))

    val eveningSlots: LiveData<List<SlotListItem>> = _selectedDay.map(TaggedCallback(this, 5))

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Concatenates otherTimeSlots of every suggestion day whose date matches; empty before the
     * first successful load or when no day matches.
     */
    fun getSlotsForDay(day: BusinessMatchingDay): List<PelraVanTimeSlotDomainModel> {
        return _suggestions.value?.filter {
            it.day.date == day.date
        }?.flatMap {
            it.otherTimeSlots
        }?.toList() ?: emptyList()
    }

    /**
     * Same matching as getSlotsForDay, but collects commonTimeSlots instead.
     */
    fun getPlaceSlotsForDay(day: BusinessMatchingDay): List<PelraVanTimeSlotDomainModel> {
        return _suggestions.value?.filter {
            it.day.date == day.date
        }?.flatMap {
            it.commonTimeSlots
        }?.toList() ?: emptyList()
    }

    fun initialize(component: ComponentDomainModel) {
        _component = component
    }

    fun loadTimeSlots(toUserId: String) {
        // Only one load runs at a time: a call made while a load is pending is dropped, not
        // queued, even for a different user.
        if (!_isLoading.getAndSet(true)) {
            // _component must be assigned before this call; reading the lateinit property earlier
            // throws.
            val suggestions = _loadMeetingSessionsUseCase.execute(
                LoadPelraVanMeetingSessionsDomainBody(
                    eventId = _component.eventId,
                    componentId = _component.id
                )
            )
                .flatMap(DispatchingFunction(this, 2))
                .flatMap(EventInfoMapper(this, toUserId, 2))
            val observer = object : AbstractLiveDataObserver<List<PelraVanDayWithTimeslotsDomainModel>>(
                networkLiveData = networkLiveData,
                loadingScreenLiveData = loadingLiveData,
                _mode = NetworkObserverMode.ALL
            ) {
                // Clearing the flag on failure lets a later call retry; previously loaded
                // suggestions are left unchanged.
                override fun onFailure(error: Throwable) {
                    _isLoading.set(false)
                }

                override fun onResult(response: List<PelraVanDayWithTimeslotsDomainModel>) {
                    // Suggestions are published before the flag is cleared.
                    _suggestions.value = response
                    _isLoading.set(false)
                }
            }
            suggestions.subscribe(observer)
            // Registered with disposables so it is included when onCleared calls dispose().
            disposables.add(observer)
        }
    }

    /**
     * Slot is checked before place, so each call emits at most one error and a missing slot hides
     * a missing place.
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
}
