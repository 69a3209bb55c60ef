/*
 * Describes a navigation to the global QR code destination. A NavController reads the action id
 * and the argument Bundle from this one value, which holds a component and an optional deep link.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionGlobalQrCodeFragment(
    val component: ComponentDomainModel,
    val deepLink : String?
) : NavDirections {
    override fun getActionId() = R.id.action_global_qrCodeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The put method depends on the declared ComponentDomainModel class, not on the runtime
        // object. Parcelable wins, Serializable is the fallback, and any other type throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
            result.putParcelable("component", this.component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
            result.putSerializable("component", this.component as Serializable)
        } else {
            throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null deepLink is still written, so "deep_link" is always present in the Bundle.
        result.putString("deep_link", this.deepLink)
        return result
    }
}
