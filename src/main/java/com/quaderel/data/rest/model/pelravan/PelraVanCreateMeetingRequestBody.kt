package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.createPelraVanMeeting. toUser is the invited user's String id.
 */
data class PelraVanCreateMeetingRequestBody(
        @SerializedName("time_start")
        val timeStart: String?,

        @SerializedName("time_end")
        val timeEnd: String?,

        @SerializedName("to_user")
        val toUser: String,

        @SerializedName("place_id")
        val placeId: Int?,

        @SerializedName("custom_place_name")
        val customPlaceName: String?,

        @SerializedName("message")
        val message: String?,

        @SerializedName("time_zone")
        val timeZone: String
)
