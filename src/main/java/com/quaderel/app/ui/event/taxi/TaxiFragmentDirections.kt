package com.quaderel.app.ui.event.taxi

import androidx.navigation.NavDirections
import app.taxi.ActionTaxiFragmentToTaxiOrderFragment
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Navigation from the taxi orders to a new taxi order of the same component.
 */
object TaxiFragmentDirections {

    fun goToNewTaxi(component: ComponentDomainModel): NavDirections =
        ActionTaxiFragmentToTaxiOrderFragment(component, null)
}
