package app.venues.db

/**
 * Holds one venue with one category; neither field can be null.
 */
data class VenueWithCategoryDB(
        val venue: VenueDB,
        val category: VenuesCategoryDB
)
