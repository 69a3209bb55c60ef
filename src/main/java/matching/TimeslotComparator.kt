package matching

import pelravan.PelraVanDay

/**
 * Orders business-matching days by their date (yyyy-MM-dd text sorts by date), then by id.
 */
class TimeslotComparator<T : PelraVanDay> : Comparator<T> {

    override fun compare(first: T, second: T): Int =
        compareValuesBy(first, second, { it.date }, { it.id })
}
