package mapui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the interactive map: the component (required) and the location to select, read from
 * the deep link ".../interactive_map_component/{map_id}/locations/{location_id}" that
 * ExhibitorDeepLinkDirections stores; null without a deep link.
 */
data class InteractiveMapFragmentArgs(
    val component: ComponentDomainModel,
    val selectedLocation: Int? = null
) : NavArgs {
    companion object {
        private val LOCATION_IN_DEEP_LINK = Regex("/locations/(\\d+)")

        @JvmStatic
        fun fromBundle(bundle: Bundle): InteractiveMapFragmentArgs {
            bundle.classLoader = InteractiveMapFragmentArgs::class.java.classLoader
            val component = bundle.getSerializable("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            val selectedLocation = bundle.getString("deep_link")
                ?.let { LOCATION_IN_DEEP_LINK.find(it)?.groupValues?.get(1)?.toIntOrNull() }
            return InteractiveMapFragmentArgs(component, selectedLocation)
        }
    }
}
