package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.markNotificationsRead.
 */
data class PatchNotificationsIsReadRequestBody(
        @SerializedName("notification_ids")
        val notificationIds: List<Int>
)
