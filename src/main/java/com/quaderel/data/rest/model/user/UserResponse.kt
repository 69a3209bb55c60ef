package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getCurrentUser, getUser and updateCurrentUser.
 */
data class UserResponse(
        @SerializedName("is_friend")
        val isFriend: Boolean
)
