/*
 * Request value with required ids, recipient and start and end time strings; sessionId, message,
 * placeId and customPlaceName may be null.
 */
package app.syveno

import pelravan.PelraVanSessionState

data class ReschedulePelraVanMeetingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int?,
    val meetingId: Int,
    val toUserId: String,
    val timeStart: String,
    val timeEnd: String,
    val message: String?,
    val placeId: Int?,
    val customPlaceName: String?,
    val type: PelraVanSessionState,
)
