package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * Opens the meeting screen of a business matching component: a new invitation, or accepting or
 * rescheduling a meeting with the user, opened from origin.
 */
data class BusinessMatchingMeetingDirections(
    val component: ComponentDomainModel,
    val user: UserDomainModel,
    val fragmentType: PelraVanMeetingFragmentType,
    val origin: PelraVanMeetingNavigationOrigin
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_pelraVanMeetingFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("component", component)
        putSerializable("user", user)
        putSerializable("fragmentType", fragmentType)
        putSerializable("origin", origin)
    }

    /** The meeting with a person picked from a list of users (attendees or a search result). */
    constructor(
        component: ComponentDomainModel,
        person: IPerson,
        fragmentType: PelraVanMeetingFragmentType,
        origin: PelraVanMeetingNavigationOrigin
    ) : this(component, person as UserDomainModel, fragmentType, origin)
}
