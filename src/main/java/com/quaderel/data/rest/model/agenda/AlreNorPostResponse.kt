package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned as a list by MeetingApi.getAgendaAlreNorQuestions; returned by
 * MeetingApi.sendAlreNorQuestion. A post may come without its author, so user is nullable.
 */
data class AlreNorPostResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("agenda_session_id")
        val agendaSessionId: Int,

        @SerializedName("user")
        val user: UserSummaryResponse?,

        @SerializedName("question")
        val question: String,

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("likes")
        val likes: Int,

        @SerializedName("liked_by_me")
        val likedByMe: Boolean
)
