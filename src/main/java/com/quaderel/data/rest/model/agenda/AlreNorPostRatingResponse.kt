package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.likeAlreNorPost and unlikeAlreNorPost.
 */
data class AlreNorPostRatingResponse(
        @SerializedName("likes_count")
        val likesCount: Int
)
