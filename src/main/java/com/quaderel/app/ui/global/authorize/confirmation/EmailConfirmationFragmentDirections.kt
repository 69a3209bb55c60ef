package com.quaderel.app.ui.global.authorize.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * The e-mail confirmation screen's way out in the sign-in graph: back to the login form.
 */
class EmailConfirmationFragmentDirections private constructor() {
    companion object {
        fun actionNavigateToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_emailConfirmationFragment_to_loginFragment)
    }
}
