package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.searchEvents.
 */
data class SearchEventsResponse(
        @SerializedName("events")
        val events: List<EventResponse>
)
