package mapui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * Opens the details of an exhibitor of a stand, under the keys that ExhibitorDetailsFragmentArgs
 * reads.
 */
data class InteractiveMapToExhibitorDirections(
    val exhibitorId: Int,
    val component: ComponentDomainModel
) : NavDirections {
    override fun getActionId() = R.id.exhibitorDetailsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("component", this.component)
        result.putInt("exhibitor_id", this.exhibitorId)
        return result
    }
}
