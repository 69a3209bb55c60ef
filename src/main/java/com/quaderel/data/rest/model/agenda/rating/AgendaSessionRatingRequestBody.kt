package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * One rating inside AgendaSessionRatingsRequestBody.
 */
data class AgendaSessionRatingRequestBody(
        @SerializedName("question_id")
        val questionId: Int,

        @SerializedName("agenda_session_answers_ids")
        val choiceIds: List<Int>?,

        @SerializedName("comment")
        val comment: String?
)
