package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.postAgendaSessionAttendances.
 */
data class AttendancesResponse(
        @SerializedName("attendances")
        val attendances: List<AttendanceResponse>
)
