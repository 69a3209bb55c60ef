package schedule

import pelravan.PelraVanItem

/**
 * The user's unavailabilities in an event, each from start to end; an empty list clears them.
 */
data class ScheduleDomainBody(
    val eventId: Int,
    val unavailability: List<PelraVanItem>
)
