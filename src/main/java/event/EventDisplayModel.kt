package event

import androidx.room.Embedded
import attachment.AttachmentEntity

/**
 * The event a notification comes from, as shown beside it.
 */
data class EventDisplayModel(
    @JvmField val id: Int,
    val appId: Int,
    val title: String,
    val placeAddress: String?,
    val startDate: String,
    val endDate: String,
    @Embedded(prefix = "logo_")
    val logo: AttachmentEntity?,
    val timezone: String,
    val entranceWithTicket: Boolean
)
