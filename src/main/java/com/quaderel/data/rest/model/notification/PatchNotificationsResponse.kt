package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.markNotificationsRead.
 */
data class PatchNotificationsResponse(
        @SerializedName("is_success")
        val isSuccess: Boolean
)
