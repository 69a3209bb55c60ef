/*
 * Navigates to the interactive map destination, passing the component and the deep-link string as
 * arguments.
 */
package com.quaderel.app.ui.event.bravano.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * Opens the interactive map component at the stand that [deepLink] names
 * ("<event>/component/<id>/interactive_map_component/<map>/locations/<location>").
 */
data class ExhibitorDeepLinkDirections(
    val component: ComponentDomainModel,
    val deepLink: String?
) : NavDirections {
    override fun getActionId() = R.id.interactiveMapFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("component", this.component)
        // A null deepLink is still stored, so the key "deep_link" exists with a null value.
        result.putString("deep_link", this.deepLink)
        return result
    }
}
