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
import pelravan.PelraVanTimeSlotDomainModel

/**
 * View model of the meeting screen for a Free component: the user picks a day, a start time, a
 * duration and a place tag (or a custom place); the send click builds the request from the
 * getters below.
 */
class PelraVanFreeMeetingViewModel(
    @JvmField val createMeetingUseCase: CreateMeetingUseCase,
    @JvmField val rescheduleMeetingUseCase: RescheduleMeetingUseCase,
    @JvmField val acceptMeetingUseCase: AcceptMeetingUseCase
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

    val events = LiveEvent<MeetingEvent>()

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

    companion object {
        /** Id of the place tag that stands for a place the user types in. */
        const val CUSTOM_PLACE_ID = -1
    }
}
