/*
 * Labels a date as today, yesterday, or preformatted text for same-year or other-year dates.
 */
package app.time

sealed class DateLabel {
    object Today : DateLabel()
    object Yesterday : DateLabel()
    data class SameYear(val formattedDate: String) : DateLabel()
    data class AnotherYear(val formattedDate: String) : DateLabel()
}
