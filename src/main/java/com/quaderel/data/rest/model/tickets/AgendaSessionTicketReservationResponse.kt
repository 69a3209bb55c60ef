package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.buyAgendaSessionTicket.
 */
data class AgendaSessionTicketReservationResponse(
        @SerializedName("agenda_session_ticket")
        val agendaSessionTicket: AgendaSessionTicketResponse,

        @SerializedName("reservation_id")
        val reservationId: Int,

        @SerializedName("reservation_token")
        val reservationToken: String,

        @SerializedName("event_display_data")
        val eventDisplayData: com.quaderel.data.rest.model.event.EventDisplayDataResponse,

        @SerializedName("agenda_session_display_data")
        val agendaSessionDisplayData: AgendaSessionDisplayDataResponse
)
