package app.venues

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The venues map's arguments, as ActionVenuesCategoriesFragmentToVenuesMapFragment writes them: the
 * venues component, the category shown (-1: all venues) and the venue selected first (-1: none).
 */
data class VenuesMapFragmentArgs(
    val component: ComponentDomainModel,
    val venuesCategoryId: Int,
    val venueId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenuesMapFragmentArgs {
            bundle.classLoader = VenuesMapFragmentArgs::class.java.classLoader
            val __component = bundle.get("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Required argument \"component\" is missing or null.")
            return VenuesMapFragmentArgs(__component, bundle.getInt("venues_category_id", -1), bundle.getInt("venue_id", -1))
        }
    }
}
