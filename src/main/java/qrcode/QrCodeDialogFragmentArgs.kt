/*
 * Reads the QR dialog's navigation arguments from a Bundle, requiring qr_code and defaulting
 * description_visible.
 */
package qrcode

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrCodeDialogFragmentArgs(
    val qrCode: String,
    val descriptionVisible: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeDialogFragmentArgs {
            // The class loader is set before reading so stored values load with this app's
            // classes.
            bundle.classLoader = QrCodeDialogFragmentArgs::class.java.classLoader
            val __qrCode: String?
            if (bundle.containsKey("qr_code")) {
                __qrCode = bundle.getString("qr_code")
                // A present key holding null is rejected just like a missing key.
                if (__qrCode == null) {
                    throw IllegalArgumentException("Argument \"qr_code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qr_code\" is missing and does not have an android:defaultValue")
            }
            // A missing key means true, matching the constructor default.
            val __descriptionVisible : Boolean = if (bundle.containsKey("description_visible")) {
                bundle.getBoolean("description_visible")
            } else {
                true
            }
            return QrCodeDialogFragmentArgs(__qrCode, __descriptionVisible)
        }
    }
}
