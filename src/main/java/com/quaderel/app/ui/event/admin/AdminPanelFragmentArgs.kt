/*
 * Carries the admin panel's one required argument through a navigation Bundle: toBundle writes the
 * component under the key "component" and fromBundle reads it back, so both sides must keep that
 * key and a Serializable type.
 */
package com.quaderel.app.ui.event.admin

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the admin panel: the admin component it was opened from.
 */
data class AdminPanelFragmentArgs(
    val component: ComponentDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdminPanelFragmentArgs {
            bundle.classLoader = AdminPanelFragmentArgs::class.java.classLoader
            // A missing key and a stored null both end in the exception, so no args object exists
            // without a component.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            return AdminPanelFragmentArgs(component)
        }
    }
}
