package attendees

import com.quaderel.app.model.filter.FilterItem

/**
 * States of the attendees screen.
 */
sealed class AttendeesUIModel {
    /** A page arrived; keepCurrentPage is true while more pages can be loaded. */
    data class Loaded(val keepCurrentPage: Boolean, val searchQuery: String?) : AttendeesUIModel()

    /** The last page arrived. */
    object Completed : AttendeesUIModel()

    /** A pull to refresh reloaded the first page. */
    data class Refreshed(val loaded: Loaded) : AttendeesUIModel()

    /** A pull to refresh ended without new data. */
    object RefreshFinished : AttendeesUIModel()

    /** Open the filter popup with these filters. */
    data class ShowFilterPopup(val filters: List<FilterItem>) : AttendeesUIModel()

    /** Whether the toolbar shows the "filters applied" indicator. */
    data class FiltersIndicator(val showFiltersIndicator: Boolean) : AttendeesUIModel()
}
