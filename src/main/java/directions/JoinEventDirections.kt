package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.ui.main.MainActivityCallbacks
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R

/**
 * Opens the join screen for an event. The callbacks don't travel in the bundle: the join screen
 * reaches them through MainActivity.Callbacks.
 */
class JoinEventDirections(
    val event: EventDomainModel,
    val transitionKey: String?,
    val callbacks: MainActivityCallbacks
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_joinEventActivity

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("event", event)
        putString("transition_key", transitionKey)
    }
}
