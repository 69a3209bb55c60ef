package resourcesdomain

/**
 * The resources component of an event whose categories and resources are loaded.
 */
data class LoadResourcesDomainBody(
    val eventId: Int,
    val componentId: Int,
)
