package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Returned by MeetingApi.getPelraVanSuggestedAvailability and getPelraVanFreePlaces.
 */
data class PelraVanMeetingSuggestionsResponse(
        @SerializedName("common_part")
        val commonPart: List<PelraVanMeetingSuggestionResponse>,

        @SerializedName("mismatched_list")
        val mismatchedList: List<PelraVanMeetingSuggestionResponse>
)
