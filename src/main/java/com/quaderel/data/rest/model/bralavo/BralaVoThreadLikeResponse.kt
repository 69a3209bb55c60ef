package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.likeBralaVoThread and unlikeBralaVoThread.
 */
data class BralaVoThreadLikeResponse(
        @SerializedName("likes_count")
        val likesCount: Int
)
