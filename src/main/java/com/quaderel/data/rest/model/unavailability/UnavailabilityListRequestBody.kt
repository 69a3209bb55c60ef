package com.quaderel.data.rest.model.unavailability

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.submitUnavailability.
 */
data class UnavailabilityListRequestBody(
        @SerializedName("unavailability")
        val unavailability: List<UnavailabilityRequestBody>
)
