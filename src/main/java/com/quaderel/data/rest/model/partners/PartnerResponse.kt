package com.quaderel.data.rest.model.partners

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Item of PartnersCategoryResponse.partners.
 */
data class PartnerResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("partners_category_id")
        val partnersCategoryId: Int,

        @SerializedName("order")
        val order: Int,

        @SerializedName("name")
        val name: String?,

        @SerializedName("subname")
        val subname: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("for_logged_contact")
        val forLoggedContact: Boolean,

        @SerializedName("phone_country_code")
        val phoneCountryCode: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("www")
        val www: String?,

        @SerializedName("for_logged_social_media")
        val forLoggedSocialMedia: Boolean,

        @SerializedName("facebook_profile")
        val facebookProfile: String?,

        @SerializedName("twitter_profile")
        val twitterProfile: String?,

        @SerializedName("google_profile")
        val googleProfile: String?,

        @SerializedName("linked_profile")
        val linkedProfile: String?,

        @SerializedName("youtube_url")
        val youtubeUrl: String?,

        @SerializedName("instagram_url")
        val instagramUrl: String?,

        @SerializedName("picture")
        val picture: AttachmentResponse?,

        @SerializedName("contact_people")
        val contactPeople: List<PartnerContactPersonResponse>
)
