package com.quaderel.data.rest.model.interactivemaps

import com.google.gson.annotations.SerializedName

/**
 * A location (stand) of an interactive map, as InteractiveMapResponse lists it.
 */
data class InteractiveMapLocationResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?
)
