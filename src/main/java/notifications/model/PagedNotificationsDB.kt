package notifications.model

/**
 * One page of notifications, with the server's flag for more pages.
 */
data class PagedNotificationsDB(
    val notifications: List<NotificationDB>,
    val hasMore: Boolean
)
