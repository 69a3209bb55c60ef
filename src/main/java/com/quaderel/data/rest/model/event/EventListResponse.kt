package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getEvents and getNearbyEvents.
 */
data class EventListResponse(
        @SerializedName("events")
        val events: List<EventResponse>
)
