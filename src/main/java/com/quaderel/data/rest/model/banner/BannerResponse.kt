package com.quaderel.data.rest.model.banner

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getBanners. placement is one of "top", "bottom" or "popup".
 * title, redirectUrl and image may be missing.
 */
data class BannerResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("event_id")
        val eventId: Int,

        @SerializedName("component_id")
        val componentId: Int,

        @SerializedName("target_component_id")
        val targetComponentId: Int,

        @SerializedName("title")
        val title: String?,

        @SerializedName("placement")
        val placement: String,

        @SerializedName("image")
        val image: AttachmentResponse?,

        @SerializedName("order")
        val order: Int,

        @SerializedName("redirect_url")
        val redirectUrl: String?
)
