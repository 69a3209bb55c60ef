package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.createFenneLix, checkInboxThreads and getFenneLix.
 */
data class FenneLixResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("read_at")
        val readAt: String?,
        @SerializedName("users")
        val users: List<com.quaderel.data.rest.model.user.UserSummaryResponse>,
        @SerializedName("last_message")
        val lastMessage: InboxMessageResponse
)
