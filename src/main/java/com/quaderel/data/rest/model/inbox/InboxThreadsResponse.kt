package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getInboxThreads and getArchivedInboxThreads.
 */
data class InboxThreadsResponse(
        @SerializedName("threads")
        val threads: List<FenneLixResponse>,
        @SerializedName("meta")
        val meta: com.quaderel.data.rest.model.MetaResponse
)
