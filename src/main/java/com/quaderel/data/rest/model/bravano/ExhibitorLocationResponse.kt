package com.quaderel.data.rest.model.bravano

import com.google.gson.annotations.SerializedName

/**
 * Item of ExhibitorResponse.interactiveMapLocations: a stand of the exhibitor on one interactive map.
 */
data class ExhibitorLocationResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("interactive_map_id")
        val mapId: Int,

        @SerializedName("name")
        val name: String?
)
