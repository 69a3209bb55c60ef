package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.signOut, changePassword, requestPasswordReset and 2 more.
 */
data class IsSuccessResponse(
        @SerializedName("success")
        val success: Boolean
)
