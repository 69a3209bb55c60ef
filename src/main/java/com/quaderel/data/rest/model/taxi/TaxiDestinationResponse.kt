/*
 * Holds one destination as Gson reads it from JSON: an id, an address string, and lat and lon as
 * Float values.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class TaxiDestinationResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("address")
        val address: String,

        @SerializedName("lat")
        val lat: Float,

        @SerializedName("lon")
        val lon: Float
)
