package com.quaderel.app

import androidx.navigation.NavDirections
import app.navigation.actions.UserProfileAction

/** Global destinations of the main navigation graph. */
object NavGraphDirections {

    /** The read-only profile of the user with [uuid] (a user model may come without one). */
    fun toUserDetails(uuid: String?): NavDirections = UserProfileAction(uuid.orEmpty(), null, false)
}
