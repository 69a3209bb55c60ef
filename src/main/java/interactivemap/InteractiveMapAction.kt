package interactivemap

import com.quaderel.domain.component.model.ComponentDomainModel
import locations.InteractiveMapLocation

/**
 * What the interactive map screen is asked to do next (mapui.InteractiveMapViewModel.mapActions).
 */
sealed class InteractiveMapAction {

    /** Show the map component [component] with [location] selected on it. */
    data class ShowComponent(
        @JvmField val component: ComponentDomainModel,
        @JvmField val location: InteractiveMapLocation
    ) : InteractiveMapAction()
}
