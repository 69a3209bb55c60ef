/*
 * Records which attendee list is shown: a session's, with its event and session ids, or an
 * event's, whose id may be null.
 */
package com.quaderel.app.ui.event.attendees

import java.io.Serializable

sealed class AttendeesSource(val attendeeId: Int) : Serializable {
    class Session(attendeeId: Int, eventId: Int, val sessionId: Int) : AttendeesSource(attendeeId)
    {
        val eventId: Int = eventId
    }
    class Event(attendeeId: Int, val eventId: Int?) : AttendeesSource(attendeeId)
}
