package app.venues.db

/**
 * Fields are var, so the count may change after construction.
 */
data class VenuesCategoryWithCountDB(
        var category: VenuesCategoryDB,
        var venuesCount: Int
)
