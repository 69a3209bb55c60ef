package unavailabilitybody

import pelravan.PelraVanItem

/**
 * The unavailabilities the user keeps for one event, sent together: the items of every day.
 */
data class SendUnavailabilityDomainBody(
    val eventId: Int,
    val unavailabilities: List<PelraVanItem>
)
