package app.venues.db

/**
 * Two flat lists; venues link to categories only through venuesCategoryId.
 */
data class VenuesCategoriesWithVenuesDB(
        val venuesCategoriesDB: List<VenuesCategoryDB>,
        val venuesDB: List<VenueDB>
)
