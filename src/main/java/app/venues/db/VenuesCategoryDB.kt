/*
 * Room table of venue categories, each keyed by id, belonging to a component and carrying a sort
 * order.
 */
package app.venues.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VenuesCategoryDB(
        @PrimaryKey
        @JvmField
        val id: Int,
        @JvmField
        val componentId: Int,
        @JvmField
        val name: String,
        @JvmField
        val order: Int
)
