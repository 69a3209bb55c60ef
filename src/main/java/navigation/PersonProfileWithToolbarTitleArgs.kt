package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * Opens the profile of one person with the given toolbar title (the partner's name for its
 * contact persons), under the keys that ContactPersonFragmentArgs reads.
 */
data class PersonProfileWithToolbarTitleArgs(
    val person: IPerson,
    val toolbarTitle: String
) : NavDirections {
    override fun getActionId() = R.id.action_global_personProfileFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("contact_person", this.person)
        result.putString("toolbar_title", this.toolbarTitle)
        return result
    }
}
