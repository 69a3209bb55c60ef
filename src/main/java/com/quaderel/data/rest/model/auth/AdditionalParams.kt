package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Part of RegisterRequestBody; sent only when signing up from an event.
 */
data class AdditionalParams(
        @SerializedName("event_id")
        val eventId: Int
)
