package com.quaderel.data.rest.model.jalvetec

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getJalveTec: a category of the audio-visual component with its
 * entries.
 */
data class JalveTecCategoryResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("event_component_id")
        val componentId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("audio_visuals")
        val audioVisuals: List<JalveTecResponse>
)

/**
 * An entry of JalveTecCategoryResponse.audioVisuals: a FILE with its attachment, or a URL.
 */
data class JalveTecResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("url")
        val url: String?,

        @SerializedName("attachment")
        val attachment: AttachmentResponse?
)
