package com.quaderel.app.ui.event.bravano

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Navigation arguments of the exhibitor list: the exhibitor component (required) and, from a deep
 * link, the exhibitor to offer directly (0 when absent).
 */
data class BravanoFragmentArgs(
    val component: ComponentDomainModel,
    val exhibitorId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BravanoFragmentArgs {
            bundle.classLoader = BravanoFragmentArgs::class.java.classLoader
            val component = bundle["component"] as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null")
            return BravanoFragmentArgs(component, bundle.getInt("exhibitor_id", 0))
        }
    }
}
