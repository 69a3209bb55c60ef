package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R

/**
 * Opens the profile of one person (a contact person or a speaker); the person goes under the key
 * that ContactPersonFragmentArgs reads.
 */
data class PersonProfileArgs(
    val person: IPerson
) : NavDirections {
    override fun getActionId() = R.id.action_global_personProfileFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("contact_person", this.person)
        return result
    }
}
