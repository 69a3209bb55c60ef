package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getBralaVoThread, createBralaVoThread and updateBralaVoThread.
 */
data class BralaVoThreadResponse(
        @SerializedName("id")
        val id: Int
)
