package notifications.model

import event.EventDisplayModel

/**
 * A stored notification; readAt is null while unread, and event is the event it comes from, if
 * any.
 */
data class NotificationDB(
    val id: Int,
    val readAt: Long?,
    val type: String,
    val subtype: String,
    val targetType: String?,
    val targetId: Int?,
    val deepLink: String?,
    val iconUrl: String?,
    val title: String,
    val message: String,
    val createdAtTimestamp: Long,
    val event: EventDisplayModel?
)
