package com.quaderel.data.rest.model.privario

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.uploadPrivaRioPhoto; returned as a list by MeetingApi.getPrivaRio.
 */
data class PrivaRioResponse(
        @SerializedName("user")
        val user: UserSummaryResponse
)
