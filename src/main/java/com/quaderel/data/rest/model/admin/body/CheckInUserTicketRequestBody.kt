package com.quaderel.data.rest.model.admin.body

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.checkInUserToAgendaSession and checkInUserTicket. The reservation id goes in
 * the path; its uuid travels here.
 */
data class CheckInUserTicketRequestBody(
        @SerializedName("ticket_reservation_uuid")
        val ticketReservationUuid: String
)
