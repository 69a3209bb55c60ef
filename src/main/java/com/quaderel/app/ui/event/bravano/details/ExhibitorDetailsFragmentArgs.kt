/*
 * Rebuilds the exhibitor details arguments from a navigation bundle and fails fast when either
 * argument is absent.
 */
package com.quaderel.app.ui.event.bravano.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the exhibitor details: the exhibitors component and the exhibitor's id, both
 * required.
 */
data class ExhibitorDetailsFragmentArgs(
    val component: ComponentDomainModel,
    val exhibitorId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorDetailsFragmentArgs {
            // The class loader is set before reading so that the serialized component can be
            // resolved.
            bundle.classLoader = ExhibitorDetailsFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            // getInt would return 0 for a missing key, so presence is checked first to tell a
            // missing id from an id of 0.
            if (!bundle.containsKey("exhibitor_id")) {
                throw IllegalArgumentException("Required argument \"exhibitor_id\" is missing and does not have an android:defaultValue")
            }
            return ExhibitorDetailsFragmentArgs(component, bundle.getInt("exhibitor_id"))
        }
    }
}
