package com.quaderel.data.rest.model.qrcode

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.scanQrCode.
 */
data class QrCodeResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("text")
        val text: String?,

        @SerializedName("deep_link")
        val deepLink: String?
)
