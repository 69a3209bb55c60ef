package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.sendInboxMessage.
 */
data class InboxMessageResponse(
        @SerializedName("id")
        val id: Int
)
