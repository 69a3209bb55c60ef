package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.event.EventDisplayDataResponse

/**
 * Item of UserTicketReservationsResponse.eventTicketReservations. eventTicket and eventDisplayData
 * are always sent.
 */
data class EventTicketReservationResponse(
        @SerializedName("reservation_id")
        val reservationId: Int,

        @SerializedName("reservation_token")
        val reservationToken: String,

        @SerializedName("event_ticket")
        val eventTicket: EventTicketResponse,

        @SerializedName("event_display_data")
        val eventDisplayData: EventDisplayDataResponse
)
