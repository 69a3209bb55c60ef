package com.quaderel.data.rest.model.interactivemaps

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getInteractiveMaps.
 */
data class InteractiveMapResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("locations")
        val locations: List<InteractiveMapLocationResponse>? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("image")
        val image: AttachmentResponse? = null
)
