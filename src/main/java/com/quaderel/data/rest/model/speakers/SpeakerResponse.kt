package com.quaderel.data.rest.model.speakers

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getSpeakers; returned by MeetingApi.getSpeaker.
 */
data class SpeakerResponse(
        @SerializedName("id")
        val id: Int
)
