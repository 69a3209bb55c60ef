/*
 * Orders filter items by name; compareValues puts a null name before any non-null one.
 */
package app.venues

import com.quaderel.app.model.filter.FilterItem
import java.util.Comparator

class FilterItemNameComparator : Comparator<FilterItem> {

    override fun compare(lhs: FilterItem, rhs: FilterItem): Int {
        return compareValues(lhs.name, rhs.name)
    }

}
