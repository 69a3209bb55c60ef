/*
 * Writes and reads the audio-visual screen's component under "component", so fromBundle reads back
 * exactly what toBundle writes.
 */
package com.quaderel.app.ui.event.jalvetec

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the audio-visual (JalveTec) component screen: its component.
 */
data class JalveTecFragmentArgs(
    val component: ComponentDomainModel
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalveTecFragmentArgs {
            // Set before reading so that the serialized component's class resolves.
            bundle.classLoader = JalveTecFragmentArgs::class.java.classLoader
            // An absent or null value throws IllegalArgumentException, so the screen never starts
            // without its component.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            return JalveTecFragmentArgs(component)
        }
    }
}
