/*
 * Holds a meeting's ids, time range, place and session state; sessionId, placeId and
 * customPlaceName may be null.
 */
package app.syveno

import pelravan.PelraVanSessionState

data class AcceptPelraVanMeetingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int?,
    val meetingId: Int,
    val placeId: Int?,
    val timeStart: String,
    val timeEnd: String,
    val customPlaceName: String?,
    val type: PelraVanSessionState,
)
