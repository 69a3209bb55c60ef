package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * One rating inside AgendaSessionRatingsRequestBody.
 */
data class AgendaSessionRatingRequestBody(
        @SerializedName("question_id")
        val questionId: Int,

        @SerializedName("rating")
        val rating: Int,

        @SerializedName("comment")
        val comment: String?
)
