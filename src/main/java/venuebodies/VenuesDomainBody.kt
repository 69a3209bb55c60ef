package venuebodies

/**
 * The venues component of an event whose categories and venues are loaded.
 */
data class VenuesDomainBody(
    val eventId: Int,
    @JvmField
    val componentId: Int,
) : app.venues.model.VenueArgument
