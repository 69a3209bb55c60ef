package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Item of QuizResponse.quizQuestions. mode is a code: 0 radio, 1 checkbox, 2 text.
 */
data class QuizQuestionResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("survey_quiz_id")
        val surveyQuizId: Int,

        @SerializedName("question")
        val question: String,

        @SerializedName("mode")
        val mode: Int,

        @SerializedName("order")
        val order: Int,

        @SerializedName("answers")
        val answers: List<QuizAnswerResponse>
)
