/*
 * Query result row pairing a category's columns with a venuesCount column.
 */
package app.venues.db

import androidx.room.Embedded

data class VenuesCategoryWithCountDB(
        @Embedded
        @JvmField
        var category: VenuesCategoryDB,
        @JvmField
        var venuesCount: Int
)
