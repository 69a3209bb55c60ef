package com.quaderel.data.rest.model.privario

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.uploadPrivaRioPhoto; returned as a list by MeetingApi.getPrivaRio.
 */
data class PrivaRioResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("likes_count")
        val likesCount: Int,
        @SerializedName("is_liked")
        val isLiked: Boolean,
        @SerializedName("is_own")
        val isOwn: Boolean,
        @SerializedName("image")
        val image: com.quaderel.data.rest.model.attachment.AttachmentResponse,
        @SerializedName("user")
        val user: UserSummaryResponse
)
