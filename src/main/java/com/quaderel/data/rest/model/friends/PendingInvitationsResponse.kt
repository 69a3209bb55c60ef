package com.quaderel.data.rest.model.friends

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * Returned by MeetingApi.getPendingFriends, sendFriendInvitation, acceptFriendInvitation and
 * declineFriendInvitation. pendingFriends and requestedFriends are separate lists; a user may
 * appear in both.
 */
data class PendingInvitationsResponse(
        @SerializedName("pending_friends")
        val pendingFriends: List<UserSummaryResponse>,

        @SerializedName("requested_friends")
        val requestedFriends: List<UserSummaryResponse>
)
