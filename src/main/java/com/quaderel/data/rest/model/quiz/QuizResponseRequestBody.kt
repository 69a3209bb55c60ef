package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * One answer inside SubmitQuizRequestBody.
 */
data class QuizResponseRequestBody(
        @SerializedName("answer_id")
        val answerId: Int?,

        @SerializedName("question_id")
        val questionId: Int,

        @SerializedName("value")
        val value: String?
)
