package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * The rating part of SessionRatingResponse: the average and how many reviews it comes from.
 */
data class SessionRatingSummaryResponse(
        @SerializedName("rating")
        val rating: Float,

        @SerializedName("reviews")
        val reviews: Int
)
