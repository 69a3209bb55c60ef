package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getUnreadNotificationsCount.
 */
data class UnreadNotificationsCountResponse(
        @SerializedName("count")
        val count: Int
)
