package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getAgendaSessionRating.
 */
data class SessionRatingResponse(
        @SerializedName("rating")
        val rating: SessionRatingSummaryResponse
)
