/*
 * Two events of the categories screen: show the filter popup with its filters, or report whether
 * filters are applied.
 */
package app.venues

import com.quaderel.app.model.filter.FilterItem

sealed class VenuesCategoriesEvent {

    data class ShowFilterPopup(val filters: List<FilterItem>) : VenuesCategoriesEvent()

    data class FiltersStateUpdate(val areFiltersApplied: Boolean) : VenuesCategoriesEvent()

}
