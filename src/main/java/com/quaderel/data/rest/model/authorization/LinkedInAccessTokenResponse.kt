package com.quaderel.data.rest.model.authorization

import com.google.gson.annotations.SerializedName

/**
 * The LinkedIn OAuth token answer; only the access token is read.
 */
data class LinkedInAccessTokenResponse(
        @SerializedName("access_token")
        val accessToken: String
)
