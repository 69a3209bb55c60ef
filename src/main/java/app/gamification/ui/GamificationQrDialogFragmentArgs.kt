/*
 * Rebuilds the QR dialog's single required event-colors argument from a Bundle, under the same
 * rules the moderation dialog's args use. The key must exist, its value must be non-null, and the
 * model class must be Parcelable or Serializable.
 */
package app.gamification.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class GamificationQrDialogFragmentArgs(
    val eventColors: EventColorsDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationQrDialogFragmentArgs {
            // This is set before reading, so an unparcelled EventColorsDomainModel is created with
            // the app's class loader.
            bundle.classLoader = GamificationQrDialogFragmentArgs::class.java.classLoader
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present-but-null value is rejected separately from a missing key, and the two
                // cases give different messages.
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return GamificationQrDialogFragmentArgs(__eventColors)
        }
    }
}
