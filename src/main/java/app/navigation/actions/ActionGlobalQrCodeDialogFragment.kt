/*
 * Passes a QR code string and a flag that controls whether its description shows to the global QR
 * code dialog action, packed under "qr_code" and "description_visible".
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

data class ActionGlobalQrCodeDialogFragment(
    val qrCode: String,
    val descriptionVisible: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_qrCodeDialogFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("qr_code", this@ActionGlobalQrCodeDialogFragment.qrCode)
        putBoolean("description_visible", this@ActionGlobalQrCodeDialogFragment.descriptionVisible)
    }
}
