package compare

import org.joda.time.DateTime

/** Comparisons shared by the list comparators. */
object Comparisons {

    /** Earlier dates first; equal instants compare as 0. */
    fun compareDates(first: DateTime, second: DateTime): Int = first.compareTo(second)
}
