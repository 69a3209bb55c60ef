package app.venues.db

/**
 * Sort by order, not id; the two are independent fields.
 */
data class VenuesCategoryDB(
        val id: Int,
        val componentId: Int,
        val name: String,
        val order: Int
)
