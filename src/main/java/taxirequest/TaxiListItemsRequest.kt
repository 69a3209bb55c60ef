package taxirequest

/**
 * Identifies the taxi component whose orders of the user are loaded.
 */
data class TaxiListItemsRequest(
    val eventId: Int,
    val componentId: Int
)
