package com.quaderel.domain.pelravan.model

import com.quaderel.domain.user.UserDomainModel
import java.io.Serializable
import pelravan.PelraVanSessionState

/**
 * Serializable, because PelraVanMeetingFragmentType carries it. sender is the user who sent the
 * meeting request and receiver the user it was sent to; place is the custom place name, used when
 * placeTag is null.
 */
data class PelraVanMeetingDomainModel(
    @JvmField val id: Int,
    val componentId: Int,
    val meetingSessionId: Int?,
    val sender: UserDomainModel,
    val receiver: UserDomainModel,
    val status: PelraVanMeetingStatusDomainModel,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
    val message: String?,
    val placeTag: PelraVanPlaceTagDomainModel?,
    val place: String?,
    @JvmField val type: PelraVanSessionState
) : Serializable
