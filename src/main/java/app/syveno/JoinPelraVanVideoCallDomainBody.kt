/*
 * Holds the event and component ids and the other user's uuid.
 */
package app.syveno

data class JoinPelraVanVideoCallDomainBody(
    val eventId: Int,
    val componentId: Int,
    val toUserUuid: String,
)
