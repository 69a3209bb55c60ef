package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.MetaResponse

/**
 * Returned by MeetingApi.getNotifications and getUpdatedNotifications.
 */
data class NotificationsResponse(
        @SerializedName("notifications")
        val notifications: List<NotificationResponse>,

        @SerializedName("meta")
        val meta: MetaResponse
)
