package filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem
import livedata.LiveEvent

/**
 * Activity-scoped: the filter dialog hands the filters the user applied to the screen that opened
 * it. A screen that observes again gets the last applied list.
 */
class FilterViewModel : ViewModel() {

    val appliedFilters = MutableLiveData<List<FilterItem>>()

    /** The applied filters as a one-time event: only the screen that is open when they are applied gets them. */
    val applyFiltersEvents = LiveEvent<List<FilterItem>>()

    fun applyFilters(filters: Array<FilterItem>) {
        appliedFilters.value = filters.toList()
        applyFiltersEvents.value = filters.toList()
    }
}
