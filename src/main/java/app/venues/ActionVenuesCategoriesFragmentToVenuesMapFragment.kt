/*
 * Describes the navigation action from the venues categories screen to the venues map. The data
 * class holds the arguments, getActionId names the action, and getArguments packs every field into
 * a Bundle under fixed string keys.
 */
package app.venues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionVenuesCategoriesFragmentToVenuesMapFragment(
    val component: ComponentDomainModel,
    val venuesCategoryId: Int,
    val venueId: Int,
    val navigateUpEnabled: Boolean,
    val deepLink: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_venuesCategoriesFragment_to_venuesMapFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends on what ComponentDomainModel implements, not on the object at
            // runtime. The cast below is only reached once that check has passed.
            if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                // A type implementing neither interface can't go into a Bundle, so building the
                // arguments fails here.
                throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("venues_category_id", this.venuesCategoryId)
            result.putInt("venue_id", this.venueId)
            result.putBoolean("navigate_up_enabled", this.navigateUpEnabled)
            // A null deepLink is stored as a null string under its key.
            result.putString("deep_link", this.deepLink)
            return result
        }
}
