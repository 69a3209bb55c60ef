package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.submitSurveyQuizResponses.
 */
data class SubmitQuizRequestBody(
        @SerializedName("responses")
        val responses: List<QuizResponseRequestBody>
)
