package venues

/** A search among the venues of one VenuesComponent. */
data class SearchVenuesDomainBody(
    val searchPhrase: String,
    val componentId: Int
)
