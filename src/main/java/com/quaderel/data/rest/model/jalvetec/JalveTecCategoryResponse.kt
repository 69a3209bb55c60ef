package com.quaderel.data.rest.model.jalvetec

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getJalveTec.
 */
data class JalveTecCategoryResponse(
        @SerializedName("id")
        val id: Int
)
