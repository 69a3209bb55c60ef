package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getEventDays.
 */
data class AgendaSessionDayResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("date")
        val date: String
)
