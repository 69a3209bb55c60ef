package com.quaderel.data.rest.model.venues

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Item of VenuesCategoryResponse.venues. headerImage may be missing. latitude and longitude are
 * strings.
 */
data class VenueResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("venue_category_id")
        val venueCategoryId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("website_url")
        val websiteUrl: String,

        @SerializedName("address")
        val address: String,

        @SerializedName("latitude")
        val latitude: String,

        @SerializedName("longitude")
        val longitude: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("header_image")
        val headerImage: AttachmentResponse?
)
