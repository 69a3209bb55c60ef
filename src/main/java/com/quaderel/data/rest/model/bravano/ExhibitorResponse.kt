package com.quaderel.data.rest.model.bravano

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getBravano. Contact persons and contact users are always lists;
 * attachments may be missing.
 */
data class ExhibitorResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("attachments")
        val attachments: List<AttachmentResponse>?,

        @SerializedName("contact_persons")
        val contactPersons: List<ExhibitorContactPersonResponse>,

        @SerializedName("contact_users")
        val contactUsers: List<ExhibitorContactUserResponse>,

        @SerializedName("uuid")
        val uuid: String? = null,

        @SerializedName("event_component_id")
        val eventComponentId: Int? = null,

        @SerializedName("vip")
        val vip: Boolean? = null,

        @SerializedName("order")
        val order: Int? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("subname")
        val subname: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("for_logged_contact")
        val forLoggedContact: Boolean? = null,

        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("www")
        val www: String? = null,

        @SerializedName("for_logged_social_media")
        val forLoggedSocialMedia: Boolean? = null,

        @SerializedName("facebook_profile")
        val facebookProfile: String? = null,

        @SerializedName("twitter_profile")
        val twitterProfile: String? = null,

        @SerializedName("google_profile")
        val googleProfile: String? = null,

        @SerializedName("linked_profile")
        val linkedProfile: String? = null,

        @SerializedName("youtube_url")
        val youtubeProfile: String? = null,

        @SerializedName("instagram_url")
        val instagramProfile: String? = null,

        @SerializedName("picture")
        val picture: AttachmentResponse? = null,

        @SerializedName("vip_picture")
        val vipPicture: AttachmentResponse? = null,

        @SerializedName("tags")
        val tags: List<com.quaderel.data.rest.model.tag.ProfileTagResponse>? = null,

        @SerializedName("interactive_map_locations")
        val interactiveMapLocations: List<ExhibitorLocationResponse>? = null,

        @SerializedName("video_call_url")
        val videoCallUrl: String? = null,

        @SerializedName("promotion_video_url")
        val promotionVideoUrl: String? = null
)
