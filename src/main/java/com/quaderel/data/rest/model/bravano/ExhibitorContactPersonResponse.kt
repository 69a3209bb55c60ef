package com.quaderel.data.rest.model.bravano

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Item of ExhibitorResponse.contactPersons. Description, phone, email and the profile links may be
 * missing.
 */
data class ExhibitorContactPersonResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("exhibitor_id")
        val exhibitorId: Int,

        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("last_name")
        val lastName: String,

        @SerializedName("description")
        val description: String?,

        @SerializedName("order")
        val order: Int,

        @SerializedName("phone_country_code")
        val phoneCountryCode: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("picture")
        val picture: AttachmentResponse?,

        @SerializedName("facebook_profile")
        val facebookProfile: String?,

        @SerializedName("twitter_profile")
        val twitterProfile: String?,

        @SerializedName("google_profile")
        val googleProfile: String?,

        @SerializedName("linked_profile")
        val linkedProfile: String?
)
