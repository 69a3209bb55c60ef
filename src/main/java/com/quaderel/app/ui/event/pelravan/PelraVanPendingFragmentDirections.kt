package com.quaderel.app.ui.event.pelravan

import androidx.navigation.NavDirections
import app.pelravan.ActionPelraVanFragmentToChoosePersonFragment
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel

/**
 * The way from the empty list of pending meetings on: no places screen stands in the navigation
 * graph, so it leads where a pending meeting is made, to the component's attendees to invite.
 */
object PelraVanPendingFragmentDirections {

    fun toPelraVanPlaces(component: ComponentDomainModel): NavDirections =
        ActionPelraVanFragmentToChoosePersonFragment(
            component,
            PelraVanPersonSourceDomainModel.Attendees(component.eventId, component.id)
        )
}
