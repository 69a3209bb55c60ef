package app.sessions

import compare.Comparisons
import org.joda.time.DateTime
import sessions.SessionListItem.SessionItem as SessionListItem
import java.util.Comparator

/** Orders session list items by the start time of their session. */
class SessionDateComparator <T : Any> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both arguments must be SessionListItem: T is only bounded by Any, so other types throw
        // ClassCastException.
        val date1 = DateTime((o1 as SessionListItem).session.startTime)
        val date2 = DateTime((o2 as SessionListItem).session.startTime)
        return Comparisons.compareDates(date1, date2)
    }
}
