/*
 * Room table of venues keyed by id, linked to a category through venuesCategoryId.
 */
package app.venues.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * The optional header image's columns are stored in this table under the header_ prefix; Room
 * yields null when all of them are null.
 */
@Entity
data class VenueDB(
        @PrimaryKey
        val id: Int,
        val venuesCategoryId: Int,
        val name: String,
        val websiteUrl: String,
        val address: String,
        val latitude: String,
        val longitude: String,
        val description: String,
        @Embedded(prefix = "header_")
        val headerImage: AttachmentEntity?
)
