/*
 * Rebuilds the taxi order screen's arguments from a navigation Bundle. component must be present
 * and non-null, or IllegalArgumentException is thrown. deep_link is optional and becomes null when
 * the key is absent.
 */
package app.taxi2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class TaxiOrderFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiOrderFragmentArgs {
            // Needed before get() so the component can be unmarshalled with this app's classes.
            bundle.classLoader = TaxiOrderFragmentArgs::class.java.classLoader
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    __component = bundle.get("component") as ComponentDomainModel?
                } else {
                    throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // A present key may still hold null, and that null is accepted because deepLink is
                // nullable.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return TaxiOrderFragmentArgs(__component, __deepLink)
        }
    }
}
