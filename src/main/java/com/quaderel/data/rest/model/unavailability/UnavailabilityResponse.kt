package com.quaderel.data.rest.model.unavailability

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getEventUnavailability and submitUnavailability.
 */
data class UnavailabilityResponse(
        @SerializedName("start")
        val start: String,

        @SerializedName("end")
        val end: String
)
