package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getCurrentUser, getUser and updateCurrentUser.
 */
data class UserResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("qr_code")
        val qrCode: String?,
        @SerializedName("position")
        val position: String?,
        @SerializedName("company")
        val company: String?,
        @SerializedName("picture")
        val picture: com.quaderel.data.rest.model.attachment.AttachmentResponse?,
        @SerializedName("tags")
        val tags: List<com.quaderel.data.rest.model.tag.ProfileTagResponse>?,
        @SerializedName("is_friend")
        val isFriend: Boolean
)
