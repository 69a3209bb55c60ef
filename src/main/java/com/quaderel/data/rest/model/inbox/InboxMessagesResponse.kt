package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.MetaResponse

/**
 * Returned by MeetingApi.getFenneLixMessages.
 */
data class InboxMessagesResponse(
        @SerializedName("messages")
        val messages: List<InboxMessageResponse>,

        @SerializedName("meta")
        val meta: MetaResponse
)
