package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * The agenda session part of AgendaSessionTicketReservationResponse.
 */
data class AgendaSessionDisplayDataResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("component_id")
        val componentId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("start_date")
        val startDate: String
)
