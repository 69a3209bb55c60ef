/*
 * Describes how recent a moment is: just now, minutes ago, hours ago, or preformatted date text.
 */
package app.time

sealed class RelativeTime {
    object JustNow : RelativeTime()
    data class MinutesAgo(val minutes: Long) : RelativeTime()
    data class HoursAgo(val hours: Long) : RelativeTime()
    data class Formatted(val formattedDate: String) : RelativeTime()
}
