package com.quaderel.data.rest.model.treasurehunt

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned as a list by MeetingApi.getTreasureHuntLeaderboard. One leaderboard entry: a user and
 * the points collected.
 */
data class TreasureHuntUserWithPointsResponse(
        @SerializedName("user")
        val user: UserSummaryResponse,

        @SerializedName("points")
        val points: Int
)
