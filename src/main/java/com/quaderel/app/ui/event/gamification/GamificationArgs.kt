/*
 * Converts the gamification arguments to and from a Bundle under the key "component", so
 * fromBundle reads back exactly what toBundle writes.
 */
package com.quaderel.app.ui.event.gamification

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the gamification screen: the gamification component it was opened from.
 */
data class GamificationArgs(
    val component: ComponentDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationArgs {
            bundle.classLoader = GamificationArgs::class.java.classLoader
            // A missing or null component throws IllegalArgumentException. A value of another type
            // fails the cast with ClassCastException.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            return GamificationArgs(component)
        }
    }
}
