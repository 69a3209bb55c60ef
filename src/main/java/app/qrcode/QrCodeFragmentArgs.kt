/*
 * Typed arguments of the QR code screen, rebuilt from its argument Bundle: a required component
 * and an optional deep link. fromBundle checks, in order, that the "component" key exists, that
 * the component type can be stored in a Bundle, and that the stored value is not null. It throws
 * at the first check that fails.
 */
package app.qrcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

data class QrCodeFragmentArgs(
    val component: ComponentDomainModel,
    val deepLink: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeFragmentArgs {
            // The class loader is set before any value is read, so the Bundle can rebuild the
            // component class from this app's code.
            bundle.classLoader = QrCodeFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(
                    ComponentDomainModel::class.java
                ) &&
                !java.io.Serializable::class.java.isAssignableFrom(
                    ComponentDomainModel::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                )
            }
            // A value of another type fails the cast with ClassCastException. A stored null
            // reaches the elvis operator and throws IllegalArgumentException.
            val component = bundle["component"] as ComponentDomainModel?
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            // A missing deep_link key and a key stored with a null value both give null, the same
            // as the constructor default.
            val deepLink = if (bundle.containsKey("deep_link")) {
                bundle.getString("deep_link")
            } else {
                null
            }
            return QrCodeFragmentArgs(component, deepLink)
        }
    }
}
