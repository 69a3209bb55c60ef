/*
 * Rebuilds the GDPR fragment's navigation arguments from a Bundle. Both keys must be present, each
 * type must be Parcelable or Serializable, and only source_view_tag may hold null.
 */
package signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import java.io.Serializable

data class GdprFragmentArgs(
    val sourceViewTag: ViewTag?,
    val gdprSourceType: GdprSourceType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GdprFragmentArgs {
            bundle.classLoader = GdprFragmentArgs::class.java.classLoader
            // Unlike gdpr_source_type, a stored null is accepted here, and only a missing key
            // fails.
            val __viewTag : ViewTag?
            if (bundle.containsKey("source_view_tag")) {
                // The check depends only on the ViewTag class, so it passes or fails the same way
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java) ||
                    Serializable::class.java.isAssignableFrom(ViewTag::class.java)
                ) {
                    // Bundle.get returns an untyped value, and the cast throws ClassCastException
                    // if the stored object has another type.
                    __viewTag = bundle.get("source_view_tag") as ViewTag?
                } else {
                    throw UnsupportedOperationException(
                        ViewTag::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"source_view_tag\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable so the cast can take a stored null before the check below rejects
            // it.
            val __gdprSourceType : GdprSourceType?
            if (bundle.containsKey("gdpr_source_type")) {
                if (Parcelable::class.java.isAssignableFrom(GdprSourceType::class.java) ||
                    Serializable::class.java.isAssignableFrom(GdprSourceType::class.java)
                ) {
                    __gdprSourceType =
                        bundle.get("gdpr_source_type") as GdprSourceType?
                } else {
                    throw UnsupportedOperationException(
                        GdprSourceType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The constructor needs a non-null value, so a stored null fails here.
                if (__gdprSourceType == null) {
                    throw IllegalArgumentException("Argument \"gdpr_source_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gdpr_source_type\" is missing and does not have an android:defaultValue")
            }
            return GdprFragmentArgs(__viewTag, __gdprSourceType)
        }
    }
}
