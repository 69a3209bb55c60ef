package app.venues.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Sort by order, not id; the two are independent fields.
 */
@Entity
data class VenuesCategoryDB(
        @PrimaryKey
        val id: Int,
        val componentId: Int,
        val name: String,
        val order: Int
)
