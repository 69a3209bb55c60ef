/*
 * Navigates from the PelraVan screen to the person picker and hands over the component and the
 * person source. Both arguments go into the Bundle through the same type check, so each must be
 * Parcelable or Serializable.
 */
package app.pelravan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionPelraVanFragmentToChoosePersonFragment(
    val component: ComponentDomainModel,
    val source: PelraVanPersonSourceDomainModel
) : NavDirections {
    override fun getActionId() = R.id.action_pelraVanFragment_to_choosePersonFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Storage depends on the declared class. putParcelable is used first and putSerializable
        // as the fallback. Otherwise the method throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
            result.putParcelable("component", this.component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
            result.putSerializable("component", this.component as Serializable)
        } else {
            throw UnsupportedOperationException(ComponentDomainModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The source goes through the same check after the component is stored. If the check
        // fails, the exception leaves before return, so no partly filled Bundle reaches the
        // caller.
        if (Parcelable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(PelraVanPersonSourceDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
