/*
 * Rebuilds the venue dialog's arguments from a navigation bundle: fromBundle reads the "venue"
 * entry, checks that its type can be held in a bundle, and throws when the entry is missing or
 * null, so a built instance always holds a venue.
 */
package app.venues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.venues.model.VenueDomainModel
import java.io.Serializable

/**
 * The venue whose details the dialog shows; required.
 */
data class VenueDetailsDialogFragmentArgs(
    @JvmField val venue: VenueDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenueDetailsDialogFragmentArgs {
            // Set before reading so that the bundle unpacks the stored venue with this app's class
            // loader.
            bundle.classLoader = VenueDetailsDialogFragmentArgs::class.java.classLoader
            val __venue : VenueDomainModel?
            if (bundle.containsKey("venue")) {
                if (Parcelable::class.java.isAssignableFrom(VenueDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(VenueDomainModel::class.java)) {
                    __venue = bundle.get("venue") as VenueDomainModel?
                } else {
                    throw UnsupportedOperationException(VenueDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from an absent key
                // below.
                if (__venue == null) {
                    throw IllegalArgumentException("Argument \"venue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"venue\" is missing and does not have an android:defaultValue")
            }
            return VenueDetailsDialogFragmentArgs(__venue)
        }
    }
}
