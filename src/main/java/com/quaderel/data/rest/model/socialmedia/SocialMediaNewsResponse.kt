package com.quaderel.data.rest.model.socialmedia

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Item of SocialMediaResponse.news. title, message, image and remoteUrl may be missing.
 */
data class SocialMediaNewsResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("medium_id")
        val mediumId: Int,

        @SerializedName("title")
        val title: String?,

        @SerializedName("message")
        val message: String?,

        @SerializedName("image")
        val image: AttachmentResponse?,

        @SerializedName("remote_url")
        val remoteUrl: String?,

        @SerializedName("created_at")
        val createdAt: String
)
