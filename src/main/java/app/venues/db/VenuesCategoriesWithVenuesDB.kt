package app.venues.db

/**
 * Two flat lists; venues link to categories only through venuesCategoryId.
 */
data class VenuesCategoriesWithVenuesDB(
        val venuesCategoriesDB: List<VenuesCategoryDB>,
        val venuesDB: List<VenueDB>
)
{
    /** The categories and the venues under the names the merged Java store step reads. */
    @JvmField val venuesCategories: List<VenuesCategoryDB> = venuesCategoriesDB
    @JvmField val venues: List<VenueDB> = venuesDB
}
