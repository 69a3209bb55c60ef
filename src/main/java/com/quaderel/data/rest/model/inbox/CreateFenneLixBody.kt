package com.quaderel.data.rest.model.inbox

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.createFenneLix.
 */
data class CreateFenneLixBody(
        @SerializedName("message")
        val message: String,

        @SerializedName("recipients_ids")
        val recipientsIds: List<String>
)
