package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getBralaVoChannels.
 */
data class BralaVoChannelResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("is_default")
        val isDefault: Boolean
)
