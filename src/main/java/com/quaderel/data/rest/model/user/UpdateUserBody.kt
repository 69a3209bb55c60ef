package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.updateCurrentUser. imageId is null when the user has no image.
 */
data class UpdateUserBody(
        @SerializedName("first_name")
        val firstName: String?,

        @SerializedName("last_name")
        val lastName: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("language_tag")
        val languageTag: String?,

        @SerializedName("job_title")
        val jobTitle: String?,

        @SerializedName("entity_name")
        val entityName: String?,

        @SerializedName("business_id")
        val businessId: String?,

        @SerializedName("state")
        val state: String?,

        @SerializedName("city")
        val city: String?,

        @SerializedName("zip")
        val zip: String?,

        @SerializedName("address")
        val address: String?,

        @SerializedName("address_number")
        val addressNumber: String?,

        @SerializedName("address_additional_info")
        val addressAdditionalInfo: String?,

        @SerializedName("entity_additional_info")
        val entityAdditionalInfo: String?,

        @SerializedName("telephone_number")
        val telephoneNumber: String?,

        @SerializedName("is_public")
        val isPublic: Boolean,

        @SerializedName("image_id")
        val imageId: Int?,

        @SerializedName("tag_ids")
        val tagIds: List<Int>?
)
