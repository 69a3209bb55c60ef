/*
 * Navigation arguments of the social media wall, built by fromBundle from a serialized component
 * stored under the key "component".
 */
package com.quaderel.app.ui.event.socialmedia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the social media wall: its component, which is required.
 */
data class SocialMediaNavArgs(
    val component: ComponentDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialMediaNavArgs {
            // Uses this class's loader, so the component's class can be resolved when it is
            // deserialized.
            bundle.classLoader = SocialMediaNavArgs::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, since the
            // argument has no default.
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            return SocialMediaNavArgs(component)
        }
    }
}
