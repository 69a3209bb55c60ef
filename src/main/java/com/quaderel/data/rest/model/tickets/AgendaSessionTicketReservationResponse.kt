package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.buyAgendaSessionTicket.
 */
data class AgendaSessionTicketReservationResponse(
        @SerializedName("agenda_session_ticket")
        val agendaSessionTicket: AgendaSessionTicketResponse
)
