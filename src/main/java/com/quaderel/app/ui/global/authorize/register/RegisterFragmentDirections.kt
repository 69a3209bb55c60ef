/*
 * Builds the register screen's two navigation steps, GDPR consent and LinkedIn sign-in, as private
 * NavDirections data classes created only by the companion's factories. Each getArguments writes a
 * new bundle from the class's fields.
 */
package com.quaderel.app.ui.global.authorize.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.sephora.R

/**
 * Where the register screen leads: the GDPR consent screen, with the keys that
 * signup.GdprFragmentArgs reads, and the LinkedIn sign-in.
 */
class RegisterFragmentDirections private constructor() {

    /**
     * Because these are data classes, two directions with equal fields compare equal.
     */
    private data class RegisterToGdpr(
        val viewTag: ViewTag?,
        val gdprSourceType: GdprSourceType
    ) : NavDirections {

        /**
         * Both getActionId overrides return destination ids, so navigation goes straight to the
         * destination; linkedInActivity is an activity destination, started with client_id in its
         * arguments.
         */
        override fun getActionId(): Int = R.id.gdprGdprFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // Uses "source_view_tag", the same key RegisterFragmentArgs reads, while
            // GdprFragmentDirections writes "view_tag".
            putSerializable("source_view_tag", viewTag)
            // GdprSourceType is Serializable and carries the refused request's fields to the GDPR
            // screen.
            putSerializable("gdpr_source_type", gdprSourceType)
        }
    }

    private data class ActionRegisterFragmentToLinkedIn(val clientId: String) : NavDirections {

        override fun getActionId(): Int = R.id.linkedInActivity

        override fun getArguments(): Bundle = Bundle().apply {
            putString("client_id", clientId)
        }
    }

    companion object {
        fun registerToGdpr(viewTag: ViewTag?, gdprSourceType: GdprSourceType): NavDirections =
            RegisterToGdpr(viewTag, gdprSourceType)

        fun actionRegisterFragmentToLinkedIn(clientId: String): NavDirections =
            ActionRegisterFragmentToLinkedIn(clientId)
    }
}
