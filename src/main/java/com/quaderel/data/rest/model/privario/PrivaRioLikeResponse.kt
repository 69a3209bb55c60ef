package com.quaderel.data.rest.model.privario

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.likePrivaRio and unlikePrivaRio.
 */
data class PrivaRioLikeResponse(
        @SerializedName("likes_count")
        val likesCount: Int
)
