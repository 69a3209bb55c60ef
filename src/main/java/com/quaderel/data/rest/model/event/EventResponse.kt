package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getMyEvents; returned by MeetingApi.getEvent.
 */
data class EventResponse(
        @SerializedName("id")
        val id: Int
)
