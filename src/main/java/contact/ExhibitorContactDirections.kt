package contact

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * Opens the profile of one of an exhibitor's contact persons, titled with the exhibitor's name,
 * under the keys that ContactPersonFragmentArgs reads.
 */
data class ExhibitorContactDirections(
    val person: IPerson,
    val exhibitorName: String
) : NavDirections {
    override fun getActionId() = R.id.action_global_personProfileFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("contact_person", this.person)
        result.putString("toolbar_title", this.exhibitorName)
        return result
    }
}
