package dashboard

import app.dashboard.event.EventViewModel
import app.dashboard.event.MainEvent
import io.reactivex.functions.Action

/**
 * Runs once the logout of the user [userId] has finished, whether it succeeded or failed: the
 * dashboard returns to signing in, as after any logout.
 */
class LogOutCompletion(
    private val viewModel: EventViewModel,
    private val userId: String
) : Action {

    override fun run() {
        viewModel.userIdEvents.postValue(MainEvent.Logout)
    }
}
