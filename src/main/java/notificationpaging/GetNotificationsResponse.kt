package notificationpaging

import com.quaderel.domain.notifications.NotificationDomainModel

/**
 * One page of notifications, and whether the server holds more after it.
 */
data class GetNotificationsResponse(
    val notifications: List<NotificationDomainModel>,
    val hasMoreItems: Boolean
)
