package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.acceptPelraVanMeeting.
 */
data class PelraVanAcceptMeetingRequestBody(
        @SerializedName("time_start")
        val timeStart: String,

        @SerializedName("time_end")
        val timeEnd: String,

        @SerializedName("place_id")
        val placeId: Int?,

        @SerializedName("session_id")
        val sessionId: Int?,

        @SerializedName("custom_place_name")
        val customPlaceName: String?
)
