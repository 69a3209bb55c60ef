package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.createPelraVanMeeting, reschedulePelraVanMeeting, acceptPelraVanMeeting
 * and declinePelraVanMeeting. status may be missing; "declined" marks a declined meeting.
 */
data class PelraVanMeetingResponse(
        @SerializedName("status")
        val status: String?,

        @SerializedName("id")
        val id: Int,

        @SerializedName("component_id")
        val componentId: Int,

        @SerializedName("meeting_session_id")
        val meetingSessionId: Int?,

        @SerializedName("from_user_id")
        val fromUserId: String,

        @SerializedName("to_user_id")
        val toUserId: String,

        @SerializedName("time_start")
        val timeStart: String?,

        @SerializedName("time_end")
        val timeEnd: String?,

        @SerializedName("message")
        val message: String?,

        @SerializedName("custom_place_name")
        val customPlaceName: String?
)
