package entity

import app.day.Day

/**
 * A stored event day with the user's unavailabilities on it; the list may be empty.
 */
data class DayWithUnavailability(
    @JvmField val day: Day,
    @JvmField val unavailabilities: List<Unavailability>
)
