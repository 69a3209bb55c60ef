package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.tag.TagResponse

/**
 * Item of PelraVanMeetingSuggestionsResponse.commonPart and
 * PelraVanMeetingSuggestionsResponse.mismatchedList. One suggested slot: its session, day, start
 * and end, and the free places.
 */
data class PelraVanMeetingSuggestionResponse(
        @SerializedName("session_id")
        val sessionId: Int,

        @SerializedName("day")
        val day: AgendaSessionDayResponse,

        @SerializedName("time_start")
        val timeStart: String,

        @SerializedName("time_end")
        val timeEnd: String,

        @SerializedName("places")
        val places: List<TagResponse>
)
