package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.leaveEvents.
 */
data class LeaveEventsRequestBody(
        @SerializedName("event_ids")
        val eventIds: List<Int>
)
