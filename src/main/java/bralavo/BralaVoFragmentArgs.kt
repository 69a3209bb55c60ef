/*
 * Carries the feed wall screen's arguments through a Bundle: toBundle writes both keys and
 * fromBundle reads them back, requiring the component.
 */
package bralavo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the feed wall screen: its component (put by navigation.ComponentHandler under
 * "component") and an optional deep link path.
 */
data class BralaVoFragmentArgs(
    val component: ComponentDomainModel,
    val deepLinkPath: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("component", component)
        putString("deep_link_path", deepLinkPath)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BralaVoFragmentArgs {
            // The class loader is set before reading so the serialized component resolves to the
            // app's classes.
            bundle.classLoader = BralaVoFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            // An absent deep_link_path reads as null, the same as the constructor default.
            return BralaVoFragmentArgs(component, bundle.getString("deep_link_path"))
        }
    }
}
