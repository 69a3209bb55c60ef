package com.quaderel.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the app id that ConfigFactory provides.
 */
data class AppIdRestModel(
        @SerializedName("app_id")
        val appId: String
)
