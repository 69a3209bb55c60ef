package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.reschedulePelraVanMeeting.
 */
data class PelraVanRescheduleMeetingRequestBody(
        @SerializedName("time_start")
        val timeStart: String,

        @SerializedName("time_end")
        val timeEnd: String,

        @SerializedName("place_id")
        val placeId: Int?,

        @SerializedName("custom_place_name")
        val customPlaceName: String?,

        @SerializedName("to_user")
        val toUser: String,

        @SerializedName("message")
        val message: String?
)
