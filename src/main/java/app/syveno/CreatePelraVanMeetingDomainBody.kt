/*
 * Holds a meeting request to toUserId, with a session state; the session, times, message and place
 * parts may be null.
 */
package app.syveno

import pelravan.PelraVanSessionState

data class CreatePelraVanMeetingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val toUserId: String,
    val sessionId: Int?,
    val timeStart: String?,
    val timeEnd: String?,
    val message: String?,
    val placeId: Int?,
    val customPlaceName: String?,
    val type: PelraVanSessionState,
)
