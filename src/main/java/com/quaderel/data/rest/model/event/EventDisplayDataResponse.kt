package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * The event part of NotificationResponse and EventTicketReservationResponse.
 */
data class EventDisplayDataResponse(
        @SerializedName("id")
        val id: Int
)
