package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.deleteBralaVoComment.
 */
data class BralaVoDeleteCommentResponse(
        @SerializedName("is_success")
        val isSuccess: Boolean
)
