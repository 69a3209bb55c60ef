package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.updateBralaVoComment and createBralaVoComment.
 */
data class BralaVoCommentResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("message")
        val message: String,

        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("user")
        val user: UserSummaryResponse,

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("updated_at")
        val updatedAt: String
)
