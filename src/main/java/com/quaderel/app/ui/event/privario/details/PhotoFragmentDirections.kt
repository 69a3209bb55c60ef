package com.quaderel.app.ui.event.privario.details

import androidx.navigation.NavDirections
import app.navigation.actions.UserProfileAction

/** Where the photo viewer navigates to. */
object PhotoFragmentDirections {

    /** The read-only profile of the user with [userId] (the author of the photo). */
    fun navActionUserProfile(userId: String): NavDirections = UserProfileAction(userId, null, false)
}
