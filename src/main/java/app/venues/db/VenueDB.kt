package app.venues.db

import attachments.AttachmentEntity

/**
 * Coordinates are stored as strings and need parsing before numeric use.
 */
data class VenueDB(
        val id: Int,
        val venuesCategoryId: Int,
        val name: String,
        val websiteUrl: String,
        val address: String,
        val latitude: String,
        val longitude: String,
        val description: String,
        val headerImage: AttachmentEntity?
)
