package com.quaderel.data.rest.model.bralavo

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getBralaVoThreads and getUpdatedBralaVoThreads.
 */
data class BralaVoThreadsWithMetaResponse(
        @SerializedName("threads")
        val bralaVoThreads: List<BralaVoThreadResponse>,
        @SerializedName("meta")
        val meta: com.quaderel.data.rest.model.MetaResponse
)
