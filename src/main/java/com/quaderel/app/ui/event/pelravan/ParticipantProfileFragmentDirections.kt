package com.quaderel.app.ui.event.pelravan

import androidx.navigation.NavDirections
import app.navigation.actions.UserProfileAction

/**
 * The way from a business matching list to a participant's profile.
 */
object ParticipantProfileFragmentDirections {

    /** The read-only profile of the participant with [userId]. */
    fun toParticipants(userId: String): NavDirections = UserProfileAction(userId, null, false)
}
