package com.quaderel.data.rest.model.attendees

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.joinEvents.
 */
data class AttendEventsRequestBody(
        @SerializedName("event_ids")
        val eventIds: List<Int>
)
