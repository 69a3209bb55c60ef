package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.tag.TagResponse

/**
 * Returned as a list by MeetingApi.getPelraVanMeetings. timePeriod is in minutes; timeStart and
 * timeEnd are date strings.
 */
data class MeetingSessionResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("component_id")
        val componentId: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("order")
        val order: Int,

        @SerializedName("time_start")
        val timeStart: String,

        @SerializedName("time_end")
        val timeEnd: String,

        @SerializedName("time_period")
        val timePeriod: Int,

        @SerializedName("places")
        val places: List<TagResponse>,

        @SerializedName("session_day")
        val sessionDay: AgendaSessionDayResponse
)
