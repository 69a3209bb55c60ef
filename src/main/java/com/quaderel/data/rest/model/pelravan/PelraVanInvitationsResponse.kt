package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getPelraVanInvitations.
 */
data class PelraVanInvitationsResponse(
        @SerializedName("ingoing")
        val ingoing: List<PelraVanMeetingResponse>,

        @SerializedName("outgoing")
        val outgoing: List<PelraVanMeetingResponse>
)
