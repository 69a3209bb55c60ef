/*
 * Rebuilds the dialog's navigation arguments from a Bundle through fromBundle, which checks each
 * key in turn and throws as soon as a required one is absent or null.
 */
package app.qrcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

/**
 * Read back from the bundle that ActionQrCodeFragmentToQrCodeUserGroupsSuccessDialog builds; text
 * and deepLink may be null.
 */
data class QrCodeUserGroupsSuccessDialogArgs(
    val qrCodeId: Int,
    val text: String?,
    val deepLink: String?,
    val eventColors: EventColorsDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeUserGroupsSuccessDialogArgs {
            // Sets the class loader first so that the Parcelable or Serializable event colours can
            // be unmarshalled with this app's classes.
            bundle.classLoader = QrCodeUserGroupsSuccessDialogArgs::class.java.classLoader
            // qr_code_id has no default, so a bundle without it is rejected rather than read as 0
            // by getInt.
            if (!bundle.containsKey("qr_code_id")) {
                throw IllegalArgumentException("Required argument \"qr_code_id\" is missing and does not have an android:defaultValue")
            }
            val __qrCodeId = bundle.getInt("qr_code_id")
            // An absent key gives null here, and so does a key stored with a null value.
            val __text = if (bundle.containsKey("text")) bundle.getString("text") else null
            val __deepLink = if (bundle.containsKey("deep_link")) bundle.getString("deep_link") else null
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // Reading through bundle.get only works for a Parcelable or Serializable type; any
                // other type makes fromBundle throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present but hold null; that case is rejected just like a missing
                // key.
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return QrCodeUserGroupsSuccessDialogArgs(__qrCodeId, __text, __deepLink, __eventColors)
        }
    }
}
