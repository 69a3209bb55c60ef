/*
 * Holds the event, component and meeting ids of a meeting to delete.
 */
package app.syveno

data class DeletePelraVanMeetingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val meetingId: Int,
)
