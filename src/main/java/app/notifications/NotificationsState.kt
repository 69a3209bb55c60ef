package app.notifications

/**
 * PushStatusFetched: the device's push status was fetched.
 */
sealed class NotificationsState {
    object PushStatusFetched : NotificationsState()
}
