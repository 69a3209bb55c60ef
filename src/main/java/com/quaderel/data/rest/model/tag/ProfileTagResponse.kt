/*
 * Holds one tag as Gson reads it from a JSON object: an id, a hex string, a value string and an
 * event_id.
 */
package com.quaderel.data.rest.model.tag

import com.google.gson.annotations.SerializedName

data class ProfileTagResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("hex")
        val hex: String,

        @SerializedName("value")
        val value: String,

        @SerializedName("event_id")
        val eventId: Int
)
