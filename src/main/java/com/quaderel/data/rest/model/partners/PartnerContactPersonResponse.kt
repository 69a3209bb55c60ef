package com.quaderel.data.rest.model.partners

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Item of PartnerResponse.contactPeople.
 */
data class PartnerContactPersonResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("partner_id")
        val partnerId: Int,

        @SerializedName("order")
        val order: Int,

        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("last_name")
        val lastName: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("phone_country_code")
        val phoneCountryCode: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("picture")
        val picture: AttachmentResponse?
)
