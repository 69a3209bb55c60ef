package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getAgendaSession; returned as a list by MeetingApi.getAgendaSessions,
 * getMyAgendaSessions and postAgendaSessionAttendances.
 */
data class AgendaSessionResponse(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("component_id")
        val componentId: Int = 0,
        @SerializedName("start_date")
        val startDate: String = "",
        @SerializedName("day_id")
        val dayId: Int = 0,
        @SerializedName("name")
        val name: String = "",
        /** The session's tags; the first is the one the schedule filters by. */
        @SerializedName("tags")
        val tags: List<com.quaderel.data.rest.model.tag.TagResponse>? = null,
        /** The tickets a session is attended with; none for a session that needs no ticket. */
        @SerializedName("tickets")
        val tickets: List<com.quaderel.data.rest.model.tickets.AgendaSessionTicketResponse>? = null,
        @SerializedName("description")
        val description: String = "",
        @SerializedName("speaker_ids")
        val speakerIds: List<Int>? = null,
        @SerializedName("attachments")
        val attachments: List<com.quaderel.data.rest.model.attachment.AttachmentResponse>? = null
)
