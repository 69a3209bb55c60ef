package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.deleteBralaVoPost.
 */
data class BralaVoDeletePostResponse(
        @SerializedName("is_success")
        val isSuccess: Boolean
)
