package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.createPelraVanMeeting, reschedulePelraVanMeeting, acceptPelraVanMeeting
 * and declinePelraVanMeeting. status may be missing; "declined" marks a declined meeting.
 */
data class PelraVanMeetingResponse(
        @SerializedName("status")
        val status: String?
)
