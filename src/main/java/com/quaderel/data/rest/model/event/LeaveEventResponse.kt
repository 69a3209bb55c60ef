package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.leaveEvents. One result per left event; status "error" marks a
 * failure.
 */
data class LeaveEventResponse(
        @SerializedName("event_id")
        val eventId: Int,

        @SerializedName("status")
        val status: String?
)
