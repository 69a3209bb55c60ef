/*
 * Rebuilds the PelraVan fragment's arguments from a Bundle, using the "component" and "deep_link"
 * keys that the actions above write. fromBundle insists on a non-null component and accepts a
 * missing or null deep link.
 */
package app.pelravan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class PelraVanFragmentArgs(
    @JvmField
    val component: ComponentDomainModel,
    val deepLink : String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): PelraVanFragmentArgs {
            // The class loader is set before any read so that Parcelable values in the Bundle are
            // unmarshalled with this app's classes.
            bundle.classLoader = PelraVanFragmentArgs::class.java.classLoader
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                // The check uses the declared type, mirroring the writers. The stored value is
                // then cast directly to ComponentDomainModel.
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    __component = bundle.get("component") as ComponentDomainModel?
                    if (__component == null) {
                        throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw
                    UnsupportedOperationException(ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // deep_link is optional: a missing key and a stored null both yield null.
            val __deepLink : String? = if (bundle.containsKey("deep_link")) {
                bundle.getString("deep_link")
            } else {
                null
            }
            return PelraVanFragmentArgs(__component, __deepLink)
        }
    }
}
