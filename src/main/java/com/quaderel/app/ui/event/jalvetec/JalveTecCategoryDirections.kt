/*
 * Builds the navigation from the category list to one category and hides the concrete
 * NavDirections type behind the factory function.
 */
package com.quaderel.app.ui.event.jalvetec

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * Navigation from the audio-visual categories to one category; the arguments are those
 * app.jalvetec.JalveTecCategoryFragmentArgs reads back.
 */
object JalveTecCategoryDirections {

    fun toJalveTecCategoryFragment(
        component: ComponentDomainModel,
        jalveTecCategoryId: Int,
        jalveTecCategoryName: String
    ): NavDirections = ToJalveTecCategoryFragment(component, jalveTecCategoryId, jalveTecCategoryName)

    private data class ToJalveTecCategoryFragment(
        val component: ComponentDomainModel,
        val jalveTecCategoryId: Int,
        val jalveTecCategoryName: String
    ) : NavDirections {

        // An action id is resolved from the current destination, so navigate succeeds only where
        // this action is declared.
        override fun getActionId(): Int = R.id.action_jalveTecFragment_to_jalveTecCategoryFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // These keys must match the reader's: "component", "audio_visuals_category_id" and
            // "audio_visuals_category_name". A renamed key leaves the category screen without that
            // argument.
            putSerializable("component", component)
            putInt("audio_visuals_category_id", jalveTecCategoryId)
            putString("audio_visuals_category_name", jalveTecCategoryName)
        }
    }
}
