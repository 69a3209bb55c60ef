package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * Body of MeetingApi.postAgendaSessionRatings.
 */
data class AgendaSessionRatingsRequestBody(
        @SerializedName("responses")
        val responses: List<AgendaSessionRatingRequestBody>
)
