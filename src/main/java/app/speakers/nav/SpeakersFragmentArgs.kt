/*
 * Rebuilds the speakers screen's arguments from a Bundle: a required, non-null component model and
 * an optional deep-link string. The component is read with bundle.get, so its class must be
 * Parcelable or Serializable, while deep_link may be absent.
 */
package app.speakers.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class SpeakersFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeakersFragmentArgs {
            bundle.classLoader = SpeakersFragmentArgs::class.java.classLoader
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                // This is a runtime check on the model class. If the class implements neither
                // interface, reading fails with UnsupportedOperationException even when the key
                // exists.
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
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return SpeakersFragmentArgs(__component, __deepLink)
        }
    }
}
