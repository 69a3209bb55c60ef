package com.quaderel.app.ui.global.authorize.register

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag

/**
 * The register screen's arguments, under the keys the login screen puts them: the view tag the
 * sign-in started from, and the event to join afterwards (-1 for none).
 */
data class RegisterFragmentArgs(
    val viewTag: ViewTag?,
    val eventId: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
            return RegisterFragmentArgs(
                bundle.getSerializable("source_view_tag") as ViewTag?,
                bundle.getInt("event_id", -1)
            )
        }
    }
}
