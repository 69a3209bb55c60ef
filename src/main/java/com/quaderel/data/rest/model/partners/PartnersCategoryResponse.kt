package com.quaderel.data.rest.model.partners

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getPartnerCategories.
 */
data class PartnersCategoryResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String?,

        @SerializedName("partners_component_id")
        val partnersComponentId: Int,

        @SerializedName("level")
        val level: Int,

        @SerializedName("order")
        val order: Int,

        @SerializedName("partners")
        val partners: List<PartnerResponse>
)
