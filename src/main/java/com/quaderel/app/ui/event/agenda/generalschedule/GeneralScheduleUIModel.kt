package com.quaderel.app.ui.event.agenda.generalschedule

import com.quaderel.app.model.filter.FilterItem

/**
 * States and one-off events of the general schedule.
 */
sealed class GeneralScheduleUIModel {

    /** The selected component's data is shown. */
    object Data : GeneralScheduleUIModel()

    /** The server refused a session selection, e.g. when the ticket limit is reached. */
    object BadRequest : GeneralScheduleUIModel()

    /** The component may not be shown to this user. */
    object Restricted : GeneralScheduleUIModel()
}

/** Opens the filter popup of the general schedule with these filters. */
data class ShowFilterPopup(val filters: List<FilterItem>)

/** Whether any filter is selected, for the toolbar's filter indicator. */
data class FilterIconState(val filtersApplied: Boolean)
