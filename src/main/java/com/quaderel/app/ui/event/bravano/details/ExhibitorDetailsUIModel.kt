package com.quaderel.app.ui.event.bravano.details

import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel

/** One-off events of the exhibitor details screen. */
sealed class ExhibitorDetailsUIModel {

    /** Opens the interactive map [component] at the exhibitor's stand [location]. */
    data class NavigateToStand(
        val component: ComponentDomainModel,
        val location: InteractiveMapLocationDomainModel
    ) : ExhibitorDetailsUIModel()

    /** Shows a dialog with [title] and [message]. */
    data class ShowMessage(val title: String?, val message: String) : ExhibitorDetailsUIModel()
}
