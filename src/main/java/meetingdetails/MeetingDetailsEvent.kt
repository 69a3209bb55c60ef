package meetingdetails

import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel

/** What the meeting details screen is told to show. */
sealed class MeetingDetailsEvent {

    /** The meeting of the component, with [otherUser], the participant who is not the signed-in user. */
    data class ShowMeeting(
        val component: ComponentDomainModel,
        val meeting: PelraVanMeetingDomainModel,
        val otherUser: UserDomainModel
    ) : MeetingDetailsEvent()
}
