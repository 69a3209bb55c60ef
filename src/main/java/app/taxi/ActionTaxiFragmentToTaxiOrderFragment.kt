/*
 * Navigation action to the taxi order screen; getArguments stores component and deepLink under the
 * keys TaxiFragmentArgs.fromBundle also reads.
 */
package app.taxi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionTaxiFragmentToTaxiOrderFragment(
    val component: ComponentDomainModel,
    val deepLink: String?
): NavDirections {

    override fun getActionId(): Int = R.id.action_taxiFragment_to_taxiOrderFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a model implementing both interfaces goes in as
            // Parcelable; if it implements neither, building the arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                result.putParcelable("component", component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ComponentDomainModel::class.java)) {
                result.putSerializable("component", component as Serializable)
            } else {
                throw UnsupportedOperationException(ComponentDomainModel::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null deepLink still writes the key, holding null.
            result.putString("deep_link", deepLink)
            return result
        }

}
