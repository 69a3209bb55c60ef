package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getSurveyQuizResults and submitSurveyQuizResponses.
 */
data class QuizResultResponse(
        @SerializedName("id")
        val id: Int
)
