package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * One attendance change inside AttendancesResponse.
 */
data class AttendanceResponse(
        @SerializedName("schedule_id")
        val scheduleId: Int,

        @SerializedName("session_id")
        val sessionId: Int,

        @SerializedName("is_attending")
        val isAttending: Boolean
)
