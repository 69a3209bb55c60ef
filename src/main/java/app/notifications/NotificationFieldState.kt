/*
 * Carries one notification field per state value; only the icon URL and the read time may be null.
 */
package app.notifications

sealed class NotificationFieldState {
    data class Title(val title: String) : NotificationFieldState()
    data class Subtitle(val subtitle: String) : NotificationFieldState()
    data class IconUrl(val iconUrl: String?) : NotificationFieldState()
    data class Date(val createdAt: Long) : NotificationFieldState()
    data class ReadAt(val readAt: Long?) : NotificationFieldState()
}
