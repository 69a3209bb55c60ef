package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.deleteUser.
 */
data class DeleteUserResponse(
        @SerializedName("is_success")
        val isSuccess: Boolean
)
