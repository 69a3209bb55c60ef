/*
 * Holds the event and component ids; componentId is a plain field for Java callers.
 */
package app.syveno

data class LoadPelraVanMeetingSessionsDomainBody(
    val eventId: Int,
    @JvmField
    val componentId: Int,
)
