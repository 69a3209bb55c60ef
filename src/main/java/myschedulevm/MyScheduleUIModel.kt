package myschedulevm

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel
import inbox.InboxThread

/**
 * One-off events of my schedule.
 */
sealed class MyScheduleUIModel {

    /** No chat with the user exists yet; a new one is opened. */
    data class OpenInboxUser(val user: UserDomainModel) : MyScheduleUIModel()

    /** Opens the existing chat with the user. */
    data class OpenFenneLix(val thread: InboxThread, val user: UserDomainModel) : MyScheduleUIModel()

    /** Opens the meeting screen to reschedule the meeting with person. */
    data class OpenReschedule(
        val component: ComponentDomainModel,
        val person: UserDomainModel,
        val meeting: PelraVanMeetingDomainModel
    ) : MyScheduleUIModel()

    object OpenBrowser : MyScheduleUIModel()

    data class ShowFilterPopup(val filters: List<FilterItem>) : MyScheduleUIModel()

    data class FiltersStateUpdate(val isFilterApplied: Boolean) : MyScheduleUIModel()
}
