package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * The event part of NotificationResponse and EventTicketReservationResponse.
 */
data class EventDisplayDataResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("app_id")
        val appId: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("place_address")
        val placeAddress: String?,
        @SerializedName("start_date")
        val startDate: String,
        @SerializedName("end_date")
        val endDate: String,
        @SerializedName("logo")
        val logo: com.quaderel.data.rest.model.attachment.AttachmentResponse?,
        @SerializedName("timezone")
        val timezone: String,
        @SerializedName("entrance_with_ticket")
        val entranceWithTicket: Boolean
)
