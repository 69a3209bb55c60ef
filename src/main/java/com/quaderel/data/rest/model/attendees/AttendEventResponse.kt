package com.quaderel.data.rest.model.attendees

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.joinEvents. One result per joined event; status "error" marks a
 * failed join.
 */
data class AttendEventResponse(
        @SerializedName("event_id")
        val eventId: Int,

        @SerializedName("status")
        val status: String?
)
