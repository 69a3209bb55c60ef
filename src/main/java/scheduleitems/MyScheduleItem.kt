package scheduleitems

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import sessions.SessionModel

/**
 * A row of my schedule: a section title, a saved session or an accepted meeting.
 */
sealed class MyScheduleItem {

    data class Section(val title: String) : MyScheduleItem()

    data class Session(val session: SessionModel) : MyScheduleItem()

    /** time is the meeting's formatted start, or null when the meeting has none. */
    data class Meeting(
        val meeting: PelraVanMeetingDomainModel,
        val currentUserId: String?,
        val time: String?
    ) : MyScheduleItem()
}
