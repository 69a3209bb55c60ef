package meetingaction

/**
 * One-time events of the meeting screen, sent by both meeting view models and by the send
 * click, and handled by PelraVanMeetingFragment.
 */
sealed class MeetingEvent {

    /** The meeting was created, accepted or rescheduled; the screen closes. */
    object MeetingSent : MeetingEvent()

    /** No time slot is chosen. */
    object TimeSlotError : MeetingEvent()

    /** A time slot is chosen but no place from its list. */
    object PlaceNotSelected : MeetingEvent()

    /** Shows the custom place field when the custom place tag is chosen, hides it otherwise. */
    data class CustomPlaceVisibility(val visible: Boolean) : MeetingEvent()

    /** Label of the free time picker button. */
    data class TimePickerText(val text: String) : MeetingEvent()

    /** No free time is chosen. */
    object FreeTimeError : MeetingEvent()

    /** No place tag is chosen, or the custom one is chosen with no text. */
    object PlaceTagNotSelected : MeetingEvent()
}
