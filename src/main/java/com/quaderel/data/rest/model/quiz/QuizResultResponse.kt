package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getSurveyQuizResults and submitSurveyQuizResponses.
 */
data class QuizResultResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("score")
        val score: Int,

        @SerializedName("total_correct_answers")
        val totalCorrectAnswers: Int,

        @SerializedName("correct_answers")
        val correctAnswers: Int
)
