/*
 * Reads the categories screen's navigation arguments out of a Bundle. fromBundle requires a
 * non-null component, takes deep_link when present and category_id with a default, then builds the
 * data class.
 */
package app.venues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

/**
 * categoryId defaults to -1 when built directly, the same default fromBundle uses.
 */
data class VenuesCategoriesFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String?
    , @JvmField val categoryId: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenuesCategoriesFragmentArgs {
            // The Bundle needs this class's loader to unmarshal app types such as the component.
            bundle.setClassLoader(VenuesCategoriesFragmentArgs::class.java.classLoader)
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) || Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    // The key may exist with a null value, which the check below rejects.
                    __component = bundle.get("component") as ComponentDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        ComponentDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // Without a component the screen's arguments can't be built, so a missing key is
                // an error rather than a default.
                throw IllegalArgumentException("Required argument \"component\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // getString returns null when the key holds a null value, so __deepLink can be
                // null either way.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            // category_id is optional; -1, the category of all venues, when it is missing.
            val __categoryId: Int = bundle.getInt("category_id", -1)
            return VenuesCategoriesFragmentArgs(__component, __deepLink, __categoryId)
        }
    }
}
