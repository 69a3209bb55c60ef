package com.quaderel.data.rest.model.bravano

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse

/**
 * Item of ExhibitorResponse.contactUsers. A registered user shown as an exhibitor contact; company
 * and position may be missing, as in UserSummaryResponse.
 */
data class ExhibitorContactUserResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("last_name")
        val lastName: String,

        @SerializedName("company")
        val company: String?,

        @SerializedName("position")
        val position: String?,

        @SerializedName("biography")
        val biography: String,

        @SerializedName("phone_number")
        val phoneNumber: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("country")
        val country: String,

        @SerializedName("what_ioffer")
        val whatIOffer: String,

        @SerializedName("what_ineed")
        val whatINeed: String,

        @SerializedName("facebook_url")
        val facebookUrl: String,

        @SerializedName("twitter_url")
        val twitterUrl: String,

        @SerializedName("linked_in_url")
        val linkedInUrl: String,

        @SerializedName("youtube_url")
        val youtubeUrl: String,

        @SerializedName("instagram_url")
        val instagramUrl: String,

        @SerializedName("show_contact_details")
        val showContactDetails: Boolean,

        @SerializedName("picture")
        val picture: AttachmentResponse?,

        @SerializedName("tags")
        val tags: List<ProfileTagResponse>
)
