package com.quaderel.data.rest.model.interactivemaps

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getInteractiveMaps.
 */
data class InteractiveMapResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("locations")
        val locations: List<InteractiveMapLocationResponse>? = null
)
