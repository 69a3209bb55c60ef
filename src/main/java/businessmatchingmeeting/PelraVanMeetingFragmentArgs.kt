/*
 * Holds the meeting screen's navigation arguments. fromBundle rebuilds them from four Serializable
 * entries stored under the keys component, user, fragmentType and origin.
 */
package businessmatchingmeeting

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * The arguments of the meeting screen, as directions.BusinessMatchingMeetingDirections puts them.
 */
data class PelraVanMeetingFragmentArgs(
    val component: ComponentDomainModel,
    @JvmField val user: UserDomainModel,
    val fragmentType: PelraVanMeetingFragmentType,
    val origin: PelraVanMeetingNavigationOrigin
) : NavArgs {

    /** The name the send click reads the meeting type under. */
    @JvmField val type: PelraVanMeetingFragmentType = fragmentType

    companion object {
        /**
         * Callable from Java as PelraVanMeetingFragmentArgs.fromBundle(bundle). A missing key
         * gives null, and the cast to a non-null type then throws.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelraVanMeetingFragmentArgs = PelraVanMeetingFragmentArgs(
            bundle.getSerializable("component") as ComponentDomainModel,
            bundle.getSerializable("user") as UserDomainModel,
            bundle.getSerializable("fragmentType") as PelraVanMeetingFragmentType,
            bundle.getSerializable("origin") as PelraVanMeetingNavigationOrigin
        )
    }
}
