package com.quaderel.data.rest.model.socialmedia

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.MetaResponse

/**
 * Returned by MeetingApi.getSocialMedia.
 */
data class SocialMediaResponse(
        @SerializedName("news")
        val news: List<SocialMediaNewsResponse>,

        @SerializedName("meta")
        val meta: MetaResponse
)
