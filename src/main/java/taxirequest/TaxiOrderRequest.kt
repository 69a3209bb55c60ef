package taxirequest

/**
 * Identifies one taxi order of the user, to cancel it.
 */
data class TaxiOrderRequest(
    val eventId: Int,
    val componentId: Int,
    val orderId: Int
)
