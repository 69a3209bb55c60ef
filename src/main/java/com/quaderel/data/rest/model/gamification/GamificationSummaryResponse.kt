package com.quaderel.data.rest.model.gamification

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getGamificationSummary.
 */
data class GamificationSummaryResponse(
        @SerializedName("id")
        val id: Int
)
