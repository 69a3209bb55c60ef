package app.day

/**
 * A stored event day: its id and its date as the event-day string.
 */
data class Day(
    val id: Int,
    val date: String
)
