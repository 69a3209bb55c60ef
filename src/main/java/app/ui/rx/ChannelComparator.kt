package app.ui.rx

import com.quaderel.app.model.filter.FilterItem

/** Orders the social-media channel filters by name, as the filter popup lists them. */
class ChannelComparator<T> : Comparator<FilterItem> {

    override fun compare(o1: FilterItem, o2: FilterItem): Int = compareValues(o1.name, o2.name)
}
