package notifications.model

/**
 * One page of notifications, with the server's flag for more pages.
 */
data class PagedNotificationsDB(
    @JvmField
    val notifications: List<NotificationDB>,
    @JvmField
    val hasMore: Boolean
)
