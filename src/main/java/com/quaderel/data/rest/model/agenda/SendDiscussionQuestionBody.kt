package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.sendAlreNorQuestion.
 */
data class SendDiscussionQuestionBody(
        @SerializedName("question")
        val question: String,

        @SerializedName("is_anonymous")
        val isAnonymous: Boolean
)
