/*
 * Each list row is either a section header with a title, or a meeting with the current user id and
 * optional time range text.
 */
package pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

sealed class PelraVanListItem {

    data class SectionItem(
        val title: String
    ) : PelraVanListItem()

    data class MeetingItem(
        val meeting: PelraVanMeetingDomainModel,
        val currentUserId: String,
        val formattedTimeRange: String?
    ) : PelraVanListItem()

}
