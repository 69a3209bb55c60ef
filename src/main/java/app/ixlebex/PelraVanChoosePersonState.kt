/*
 * Lists the states the choose-person screen can be in, and each subclass carries its own data;
 * because the hierarchy is sealed, a when over it can cover every case.
 */
package app.ixlebex

import com.quaderel.app.model.filter.FilterItem

sealed class PelraVanChoosePersonState {

    object Idle : PelraVanChoosePersonState()
    object Reset : PelraVanChoosePersonState()
    data class RefreshSuccess(val uiModel: MorePersonsLoaded) : PelraVanChoosePersonState()
    data class ShowFilterPopup(val filters: List<FilterItem>) : PelraVanChoosePersonState()

    /**
     * Because the flag is nullable, observers must handle three cases: true, false and null.
     */
    data class FiltersStateUpdate(val areFiltersApplied: Boolean?) : PelraVanChoosePersonState()
    data class MorePersonsLoaded(val hasLoadedAllItems: Boolean, val lastPersonId: String?) : PelraVanChoosePersonState()

}
