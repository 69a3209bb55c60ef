package com.quaderel.data.rest.model.admin.body

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.checkOutUserFromEvent and checkOutUserFromAgendaSession.
 */
data class CheckOutUserRequestBody(
        @SerializedName("user_hash")
        val userHash: String
)
