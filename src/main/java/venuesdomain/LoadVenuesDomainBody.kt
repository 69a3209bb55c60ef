package venuesdomain

/**
 * The venues component of an event whose categories and venues are loaded.
 */
data class LoadVenuesDomainBody(
    val eventId: Int,
    val componentId: Int,
)
