/*
 * Rebuilds the choose-person screen's navigation arguments from a Bundle. fromBundle reads
 * "component" first and then "source". Each one must be present, non-null and of a Parcelable or
 * Serializable type. If any check fails, it throws before the data class is built, so callers
 * never get a partly filled instance.
 */
package app.ixlebex

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel

import java.io.Serializable

data class PelraVanChoosePersonFragmentArgs(
    public val component: ComponentDomainModel,
    public val source: PelraVanPersonSourceDomainModel
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PelraVanChoosePersonFragmentArgs {
            // The bundle unparcels its stored objects with this class loader, so the model classes
            // can be resolved when they are read.
            bundle.classLoader = PelraVanChoosePersonFragmentArgs::class.java.classLoader
            val __component : ComponentDomainModel?
            if (bundle.containsKey("component")) {
                // This checks the declared class, not the stored value, so a type that is neither
                // Parcelable nor Serializable fails here even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                    // A stored value of some other type fails this cast with ClassCastException
                    // rather than producing null.
                    __component = bundle.get("component") as ComponentDomainModel?
                } else {
                    throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but holds null is rejected here, which is a different case
                // from a missing key below.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __source : PelraVanPersonSourceDomainModel?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)) {
                    __source =
                            bundle.get("source") as PelraVanPersonSourceDomainModel?
                } else {
                    throw UnsupportedOperationException(PelraVanPersonSourceDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Both values passed their null checks, so they are smart-cast to non-null types here.
            return PelraVanChoosePersonFragmentArgs(__component, __source)
        }
    }
}
