package com.quaderel.data.rest.model.venues

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getVenues.
 */
data class VenuesCategoryResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("component_id")
        val componentId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("order")
        val order: Int,

        @SerializedName("venues")
        val venues: List<VenueResponse>
)
