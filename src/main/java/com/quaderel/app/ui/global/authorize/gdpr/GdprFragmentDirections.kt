/*
 * Builds the step from the GDPR screen to e-mail confirmation. The companion factory wraps the
 * view tag and e-mail in a private NavDirections, whose getArguments writes them into a fresh
 * bundle on each call.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R

/**
 * Where the GDPR screen leads: the e-mail confirmation screen, with the keys that
 * confirmation.EmailConfirmationFragmentArgs reads.
 */
class GdprFragmentDirections private constructor() {

    private data class ActionGdprFragmentToEmailConfirmationFragment(
        val viewTag: ViewTag?,
        val email: String
    ) : NavDirections {

        /**
         * This is a destination id rather than an action id, so NavController goes straight to the
         * screen with no action options.
         */
        override fun getActionId(): Int = R.id.emailConfirmationFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // A null view tag is stored as null under "view_tag".
            putSerializable("view_tag", viewTag)
            putString("email", email)
        }
    }

    companion object {
        fun actionGdprFragmentToEmailConfirmationFragment(viewTag: ViewTag?, email: String): NavDirections =
            ActionGdprFragmentToEmailConfirmationFragment(viewTag, email)
    }
}
