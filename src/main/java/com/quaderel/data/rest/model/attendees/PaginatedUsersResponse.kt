package com.quaderel.data.rest.model.attendees

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.getUsersWithAccess, searchUsersWithAccess, getFriends and 11 more.
 */
data class PaginatedUsersResponse(
        @SerializedName("users")
        val users: List<UserSummaryResponse>,

        @SerializedName("meta")
        val meta: com.quaderel.data.rest.model.MetaResponse? = null
)
