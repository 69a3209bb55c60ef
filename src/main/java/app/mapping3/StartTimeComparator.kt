/*
 * Orders bundles by their day's date, earliest first, comparing both dates as Joda DateTime
 * values.
 */
package app.mapping3

import pelravan.PelraVanBundle as BusinessMatchingBundle
import org.joda.time.DateTime

class StartTimeComparator<T> : Comparator<BusinessMatchingBundle> {

    override fun compare(o1: BusinessMatchingBundle, o2: BusinessMatchingBundle): Int {
        return compareValues(DateTime(o1.day.date), DateTime(o2.day.date))
    }
}
