/*
 * Holds one meeting row between two users with its status and type; its session, times, message,
 * place and custom place name may each be null.
 */
package app.pelravan.db

import pelravan.PelraVanSessionState
import pelravan.place.PelraVanPlace
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel

data class PelraVanMeetingDB(
    val id: Int,
    val componentId: Int,
    val meetingSessionId: Int?,
    val fromUserId: String,
    val toUserId: String,
    val status: PelraVanMeetingStatusDomainModel,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
    val message: String?,
    val place: PelraVanPlace?,
    val customPlaceName: String?,
    val pelraVanType: PelraVanSessionState
)
