/*
 * Navigation action from the partners screen to partner details, carrying the component and
 * partner id as arguments under the keys "component" and "partner_id".
 */
package app.partners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionPartnersFragmentToPartnerDetailsFragment(
    val component: ComponentDomainModel,
    val partnerId: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_partnersFragment_to_partnerDetailsFragment
    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check is on the declared class, so every call takes the same branch; a component
            // type that is neither Parcelable nor Serializable throws here, when the arguments are
            // built.
            if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                bundle.putParcelable("component", component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                bundle.putSerializable("component", component as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ComponentDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putInt("partner_id", partnerId)
            return bundle
        }
}
