package notificationpaging

/**
 * The page of notifications older than [paginationTimestamp]; null asks for the first page.
 */
data class GetNotificationsParams(
    val paginationTimestamp: Long?
)
