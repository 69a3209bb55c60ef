package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.getBralaVoThread, createBralaVoThread and updateBralaVoThread.
 */
data class BralaVoThreadResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("message")
        val message: String,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("user")
        val user: UserSummaryResponse,
        @SerializedName("last_comment")
        val lastComment: BralaVoCommentResponse?,
        @SerializedName("is_highlighted")
        val isHighlighted: Boolean,
        @SerializedName("is_sticky")
        val isSticky: Boolean,
        @SerializedName("likes_counter")
        val likesCounter: Int,
        @SerializedName("is_liked")
        val isLiked: Boolean,
        @SerializedName("comments_counter")
        val commentsCounter: Int,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("image")
        val image: AttachmentResponse?
)
