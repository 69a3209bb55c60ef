package days

/**
 * The event whose schedule days are loaded.
 */
data class DaysDomainBody(val eventId: Int)
