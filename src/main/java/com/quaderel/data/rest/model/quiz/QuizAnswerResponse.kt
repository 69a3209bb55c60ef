package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Item of QuizQuestionResponse.answers. mode uses the same codes as the question. answer and
 * correct may be missing.
 */
data class QuizAnswerResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("survey_quiz_question_id")
        val surveyQuizQuestionId: Int,

        @SerializedName("answer")
        val answer: String?,

        @SerializedName("correct")
        val correct: Boolean?,

        @SerializedName("mode")
        val mode: Int,

        @SerializedName("order")
        val order: Int
)
