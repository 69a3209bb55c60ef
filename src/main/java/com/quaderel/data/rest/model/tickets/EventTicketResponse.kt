package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * The ticket part of EventTicketReservationResponse.
 */
data class EventTicketResponse(
        @SerializedName("name")
        val name: String
)
