package com.quaderel.data.rest.model.interactivemaps

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.bravano.ExhibitorResponse

/**
 * A location (stand) of an interactive map, as InteractiveMapResponse lists it: its colour, its
 * outline on the map and the exhibitors at it.
 */
data class InteractiveMapLocationResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("shape")
        val shape: InteractiveMapShapeResponse? = null,
        @SerializedName("exhibitors")
        val exhibitors: List<ExhibitorResponse>? = null
)

/**
 * The outline of a location: type is "rectangle", "oval" or "path"; rectangles and ovals have x,
 * y, width, height and rotation (degrees), paths their points as [x, y] pairs.
 */
data class InteractiveMapShapeResponse(
        @SerializedName("type")
        val type: String,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("opacity")
        val opacity: Float? = null,
        @SerializedName("name_visible")
        val nameVisible: Boolean? = null,
        @SerializedName("x")
        val x: Float? = null,
        @SerializedName("y")
        val y: Float? = null,
        @SerializedName("width")
        val width: Float? = null,
        @SerializedName("height")
        val height: Float? = null,
        @SerializedName("rotation")
        val rotation: Float? = null,
        @SerializedName("points")
        val points: List<List<Float>>? = null
)
