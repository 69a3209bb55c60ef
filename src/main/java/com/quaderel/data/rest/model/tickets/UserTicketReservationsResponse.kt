package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getCurrentUserTickets.
 */
data class UserTicketReservationsResponse(
        @SerializedName("event_ticket_reservations")
        val eventTicketReservations: List<EventTicketReservationResponse>,

        @SerializedName("agenda_session_tickets")
        val agendaSessionTickets: List<AgendaSessionTicketReservationResponse>
)
