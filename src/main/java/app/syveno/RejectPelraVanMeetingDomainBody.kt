/*
 * Request value naming one meeting by id within an event and component, with its
 * PelraVanSessionState.
 */
package app.syveno

import pelravan.PelraVanSessionState

data class RejectPelraVanMeetingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val meetingId: Int,
    val type: PelraVanSessionState,
)
