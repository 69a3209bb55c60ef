package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.initialize. One titled group of events.
 */
data class InitResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("events")
        val events: List<EventResponse>
)
