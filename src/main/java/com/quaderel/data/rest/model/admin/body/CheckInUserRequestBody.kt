package com.quaderel.data.rest.model.admin.body

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.checkInUserFromEvent and checkInUserToAgendaSessionByUuid.
 */
data class CheckInUserRequestBody(
        @SerializedName("user_hash")
        val userHash: String
)
