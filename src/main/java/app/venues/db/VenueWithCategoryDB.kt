/*
 * Pairs a venue with the category whose id equals its venuesCategoryId, loaded by Room.
 */
package app.venues.db

import androidx.room.Embedded
import androidx.room.Relation

data class VenueWithCategoryDB(
        @Embedded
        val venue: VenueDB,
        @Relation(parentColumn = "venuesCategoryId", entityColumn = "id")
        val category: VenuesCategoryDB
)
