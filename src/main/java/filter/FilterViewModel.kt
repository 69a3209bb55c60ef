package filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem

/**
 * Activity-scoped: the filter dialog hands the filters the user applied to the screen that opened
 * it. A screen that observes again gets the last applied list.
 */
class FilterViewModel : ViewModel() {

    val appliedFilters = MutableLiveData<List<FilterItem>>()

    fun applyFilters(filters: Array<FilterItem>) {
        appliedFilters.value = filters.toList()
    }
}
