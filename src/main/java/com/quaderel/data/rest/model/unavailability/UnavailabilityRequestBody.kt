package com.quaderel.data.rest.model.unavailability

import com.google.gson.annotations.SerializedName

/**
 * One unavailable period inside UnavailabilityListRequestBody; start and end are formatted date
 * strings.
 */
data class UnavailabilityRequestBody(
        @SerializedName("start")
        val start: String,

        @SerializedName("end")
        val end: String
)
