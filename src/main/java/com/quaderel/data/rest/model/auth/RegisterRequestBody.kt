package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.signUp. lastName comes after password; additionalParams is null without an
 * event.
 */
data class RegisterRequestBody(
        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("password")
        val password: String,

        @SerializedName("last_name")
        val lastName: String,

        @SerializedName("additional_params")
        val additionalParams: AdditionalParams?
)
