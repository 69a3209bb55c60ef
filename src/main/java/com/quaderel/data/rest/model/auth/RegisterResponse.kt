package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.signUp.
 */
data class RegisterResponse(
        @SerializedName("token")
        val token: String,

        @SerializedName("refresh_token")
        val refreshToken: String,

        @SerializedName("expiration_date")
        val expirationDate: String
)
