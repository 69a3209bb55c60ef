package app.ui.actions

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.ui.main.MainActivityCallbacks
import com.quaderel.domain.event.model.EventDomainModel

/**
 * Reads the keys that JoinEventDirections writes: the event to join and the shared-element
 * transition key; the callbacks, told when the event was joined, are the main screen's.
 */
class JoinEventActivityArgs(
    val event: EventDomainModel,
    val transitionKey: String?,
    val adapterInterface: MainActivityCallbacks
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoinEventActivityArgs {
            bundle.classLoader = JoinEventActivityArgs::class.java.classLoader
            if (!bundle.containsKey("event")) {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val event = bundle.getSerializable("event") as EventDomainModel
            val transitionKey = bundle.getString("transition_key")
            // The callbacks don't travel in the bundle (JoinEventDirections): they are the main screen's.
            return JoinEventActivityArgs(event, transitionKey, com.quaderel.app.ui.main.MainActivity.Callbacks)
        }
    }
}
