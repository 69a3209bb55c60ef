package app.ui.clicks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.sephora.R

/**
 * From the admin panel to the check-in of users, for the event or an agenda session.
 */
data class ActionAdminPanelToCheckIn(
    val source: CheckInUserSourceDomainModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_adminPanelFragment_to_userCheckInFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("source", source)
    }
}
