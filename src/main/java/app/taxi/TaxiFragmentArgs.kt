/*
 * Rebuilds taxi screen arguments from a Bundle: component is required and non-null, deep_link is
 * optional, and each missing or invalid component fails with an exception instead of a default.
 */
package app.taxi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class TaxiFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String?
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiFragmentArgs {
            // The class loader is set before any read so a Parcelable component can be
            // unmarshalled with the app's classes.
            bundle.setClassLoader(TaxiFragmentArgs::class.java.classLoader)
            val __component : ComponentDomainModel? = if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) || Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    bundle.get("component") as ComponentDomainModel?
                } else {
                    throw UnsupportedOperationException(ComponentDomainModel::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A Bundle without the key fails here; one holding the key with a null value fails
                // at the check below.
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (__component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            }
            // Absent and explicitly null deep_link both give null, e.g. a Bundle from
            // ActionTaxiFragmentToTaxiOrderFragment with deepLink null.
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return TaxiFragmentArgs(__component, __deepLink)
        }
    }

}
