package event

import attachment.AttachmentEntity

/**
 * The event a notification comes from, as shown beside it.
 */
data class EventDisplayModel(
    val id: Int,
    val appId: Int,
    val title: String,
    val placeAddress: String?,
    val startDate: String,
    val endDate: String,
    val logo: AttachmentEntity?,
    val timezone: String,
    val entranceWithTicket: Boolean
)
