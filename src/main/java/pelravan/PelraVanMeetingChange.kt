/*
 * Describes one change to a meeting set: a whole meeting added, or one removed by its id alone.
 */
package pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

sealed class PelraVanMeetingChange {

    data class Added(
        val meeting: PelraVanMeetingDomainModel
    ) : PelraVanMeetingChange()

    data class Deleted(
        val meetingId: Int
    ) : PelraVanMeetingChange()

}
