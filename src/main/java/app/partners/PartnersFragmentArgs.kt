/*
 * Reads the partners screen's arguments from a Bundle: a required component and an optional deep
 * link.
 */
package app.partners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class PartnersFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartnersFragmentArgs {
            // The bundle needs this class loader to rebuild a parcelled component from the app's
            // classes.
            bundle.classLoader = PartnersFragmentArgs::class.java.classLoader
            // Fails only when the key is absent; a key present with a null value passes here and
            // throws below.
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)
            ) {
                throw UnsupportedOperationException(
                    ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val component = bundle.get("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            // A missing deep_link key and one stored as null both give null.
            val deepLink = if (bundle.containsKey("deep_link")) {
                bundle.getString("deep_link")
            } else {
                null
            }
            return PartnersFragmentArgs(component, deepLink)
        }
    }
}
