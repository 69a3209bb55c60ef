package app.ui.actions

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.app.ui.main.MainActivityCallbacks
import com.quaderel.domain.event.model.EventDomainModel

/**
 * Reads the keys that JoinEventDirections writes: the event to join, the shared-element
 * transition key, and the main screen's callbacks, told when the event was joined.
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
            if (!bundle.containsKey("adapter_interface")) {
                throw IllegalArgumentException("Required argument \"adapter_interface\" is missing and does not have an android:defaultValue")
            }
            val adapterInterface = bundle.getSerializable("adapter_interface") as MainActivityCallbacks
            return JoinEventActivityArgs(event, transitionKey, adapterInterface)
        }
    }
}
