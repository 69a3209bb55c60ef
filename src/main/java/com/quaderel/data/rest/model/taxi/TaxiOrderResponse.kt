/*
 * Holds one order as Gson reads it from JSON; the end point arrives as a full nested
 * TaxiDestinationResponse object rather than the id that TaxiOrderRequestBody sends, and
 * created_at is kept as a raw string.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class TaxiOrderResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("start_point_address")
        val startPointAddress: String,

        @SerializedName("end_point_address")
        val endPointAddress: TaxiDestinationResponse,

        @SerializedName("canceled")
        val canceled: Boolean
)
