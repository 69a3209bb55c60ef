package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.deleteNotification.
 */
data class DeleteNotificationResponse(
        @SerializedName("is_success")
        val isSuccess: Boolean
)
