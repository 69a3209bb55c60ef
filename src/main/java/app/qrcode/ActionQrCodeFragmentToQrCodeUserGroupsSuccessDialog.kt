/*
 * Navigation directions from the QR code screen to the user-groups success dialog. They carry the
 * scanned code id, an optional text, an optional deep link and the event colors. getArguments
 * packs these into a new Bundle under fixed string keys each time it is called.
 */
package app.qrcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

data class ActionQrCodeFragmentToQrCodeUserGroupsSuccessDialog(
    val qrCodeId: Int,
    val text: String?,
    val deepLink: String?,
    val eventColors: EventColorsDomainModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_qrCodeFragment_to_qrCodeUserGroupsSuccessDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("qr_code_id", this.qrCodeId)
        // A null text or deep link is stored as a null value, so both keys are always present.
        result.putString("text", this.text)
        result.putString("deep_link", this.deepLink)
        // Parcelable is checked first, so a colors class that implements both interfaces is stored
        // as Parcelable. Serializable is used only as the fallback.
        if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
            result.putParcelable("event_colors", this.eventColors as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(
                EventColorsDomainModel::class.java
            )
        ) {
            result.putSerializable("event_colors", this.eventColors as java.io.Serializable)
        } else {
            // If the class implements neither interface, building the arguments throws at
            // navigation time.
            throw UnsupportedOperationException(
                EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
