package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * The ticket part of AgendaSessionTicketReservationResponse.
 */
data class AgendaSessionTicketResponse(
        @SerializedName("id")
        val id: Int
)
