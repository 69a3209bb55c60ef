package com.quaderel.data.rest.model.component

import com.google.gson.annotations.SerializedName

/**
 * The icon part of RestComponent.
 */
data class RestComponentIcon(
        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("url")
        val url: String
)
