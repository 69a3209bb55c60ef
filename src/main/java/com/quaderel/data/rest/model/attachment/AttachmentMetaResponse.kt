package com.quaderel.data.rest.model.attachment

import com.google.gson.annotations.SerializedName

/**
 * The meta part of AttachmentResponse. size is read as a Double.
 */
data class AttachmentMetaResponse(
        @SerializedName("content_type")
        val contentType: String,

        @SerializedName("height")
        val height: Int,

        @SerializedName("width")
        val width: Int,

        @SerializedName("size")
        val size: Double
)
