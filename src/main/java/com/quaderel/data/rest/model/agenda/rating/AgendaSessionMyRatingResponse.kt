package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getMyAgendaSessionRatings.
 */
data class AgendaSessionMyRatingResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("agenda_session_id")
        val agendaSessionId: Int,

        @SerializedName("agenda_session_rating_id")
        val agendaSessionRatingId: Int,

        @SerializedName("agenda_session_answers_ids")
        val agendaSessionAnswersIds: List<Int>,

        @SerializedName("open_question_response")
        val openQuestionResponse: String?
)
