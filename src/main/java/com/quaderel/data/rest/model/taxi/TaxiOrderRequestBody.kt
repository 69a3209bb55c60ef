/*
 * Gson writes this body to JSON, sending the start point as address text but the end point only as
 * an address id.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class TaxiOrderRequestBody(
        @SerializedName("start_point_address")
        val startPointAddress: String,

        @SerializedName("end_point_address_id")
        val endPointAddressId: Int
)
