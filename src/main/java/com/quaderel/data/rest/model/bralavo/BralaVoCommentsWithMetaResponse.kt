package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getBralaVoComments and getUpdatedBralaVoComments.
 */
data class BralaVoCommentsWithMetaResponse(
        @SerializedName("comments")
        val bralaVoComments: List<BralaVoCommentResponse>
)
