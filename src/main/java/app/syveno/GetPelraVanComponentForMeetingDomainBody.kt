/*
 * Holds only the meeting id whose component is wanted.
 */
package app.syveno

data class GetPelraVanComponentForMeetingDomainBody(
    val pelraVanMeetingId: Int
)
