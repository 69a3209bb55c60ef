package notifications.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import event.EventDisplayModel

/**
 * A stored notification; readAt is null while unread, and event is the event it comes from, if
 * any.
 */
@Entity
data class NotificationDB(
    @PrimaryKey
    @ColumnInfo(name = "notification_id")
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
    @Embedded(prefix = "event_")
    val event: EventDisplayModel?
)
