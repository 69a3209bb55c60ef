package com.quaderel.data.rest.model.attachment

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.uploadAttachment. The thumbnails may be missing; callers then fall back
 * to fileUrl. meta is always sent.
 */
data class AttachmentResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("file_name")
        val fileName: String?,

        @SerializedName("file_url")
        val fileUrl: String,

        @SerializedName("thumbnail_200_url")
        val thumbnail200Url: String?,

        @SerializedName("thumbnail_750_url")
        val thumbnail750Url: String?,

        @SerializedName("meta")
        val meta: AttachmentMetaResponse
)
