/*
 * Reads the help-desk screen's navigation arguments from a Bundle: a required, non-null component
 * and an optional deep link. fromBundle throws instead of returning partial arguments.
 */
package app.presentation.mapping

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.quaderel.domain.component.model.ComponentDomainModel

import java.io.Serializable

data class HelpDeskFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): HelpDeskFragmentArgs {
            // The class loader is set before any read so the component can be unmarshalled with
            // the app's classes.
            bundle.setClassLoader(HelpDeskFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("component"))
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")

            // The component type must be Parcelable or Serializable to be stored in a Bundle; this
            // is checked by reflection.
            if (!Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java))
                throw UnsupportedOperationException(ComponentDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

            // A key that is present but holds null fails here as well.
            val component: ComponentDomainModel = bundle.get("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")

            // Both a missing key and a key that holds null yield a null deep link.
            val deepLink: String? = if (bundle.containsKey("deep_link")) {
                bundle.getString("deep_link")
            } else {
                null
            }

            return HelpDeskFragmentArgs(component, deepLink)
        }

    }

}
