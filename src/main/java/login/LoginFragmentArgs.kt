package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag

/**
 * The login screen's arguments: the view tag the sign-in started from, and the event to join
 * afterwards (-1 for none).
 */
data class LoginFragmentArgs(
    val viewTag: ViewTag?,
    val eventId: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            return LoginFragmentArgs(
                bundle.getSerializable("source_view_tag") as ViewTag?,
                bundle.getInt("event_id", -1)
            )
        }
    }
}
