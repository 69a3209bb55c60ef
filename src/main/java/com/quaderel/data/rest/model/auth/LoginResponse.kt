package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.signIn, signInWithFacebook and signInWithLinkedIn.
 */
data class LoginResponse(
        @SerializedName("token")
        val token: String,

        @SerializedName("refresh_token")
        val refreshToken: String,

        @SerializedName("expiration_date")
        val expirationDate: String
)
