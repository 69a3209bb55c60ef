package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.createFenneLix, checkInboxThreads and getFenneLix.
 */
data class FenneLixResponse(
        @SerializedName("id")
        val id: Int
)
