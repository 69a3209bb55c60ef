package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * The colors part of EventResponse, as colour strings.
 */
data class EventColorsResponse(
        @SerializedName("primary_color")
        val primaryColor: String,

        @SerializedName("secondary_color")
        val secondaryColor: String,

        @SerializedName("accent_color")
        val accentColor: String,

        @SerializedName("background_color")
        val backgroundColor: String,

        @SerializedName("text_color")
        val textColor: String
)
