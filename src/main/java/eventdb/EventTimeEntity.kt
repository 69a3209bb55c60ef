package eventdb

import attachment.AttachmentEntity

/**
 * A stored event: its details, dates with their time zone, images and colors.
 */
data class EventTimeEntity(
    val id: Int,
    val name: String,
    val shortName: String?,
    val description: String?,
    val location: String?,
    val isLocationVisible: Boolean,
    val startDate: String,
    val endDate: String,
    val timezone: String,
    val locale: String?,
    val isPrivate: Boolean,
    val isPublished: Boolean,
    val logo: AttachmentEntity?,
    val cover: AttachmentEntity?,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val city: String?,
    val website: String?,
    val email: String?,
    val phone: String?,
    val facebook: String?,
    val twitter: String?,
    val linkedIn: String?,
    val primaryColor: String,
    val secondaryColor: String,
    val accentColor: String,
    val backgroundColor: String,
    val textColor: String
)
