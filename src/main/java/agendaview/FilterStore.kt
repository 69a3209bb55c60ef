package agendaview

import com.quaderel.app.model.filter.FilterItem

/**
 * The agenda's tag filters that the user turned off; every other filter is selected.
 */
class FilterStore {

    private val deselectedIds = mutableSetOf<String>()

    fun isSelected(id: String): Boolean = id !in deselectedIds

    /** Keeps the choice of the filter dialog: the filters left unselected are turned off. */
    fun saveFilters(filters: List<FilterItem>) {
        deselectedIds.clear()
        filters.filter { !it.isSelected }.mapTo(deselectedIds) { it.id }
    }
}
