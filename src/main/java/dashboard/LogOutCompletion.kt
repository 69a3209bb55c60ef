package dashboard

import app.dashboard.event.EventViewModel
import io.reactivex.functions.Action

/**
 * Runs once the logout of the user [userId] has finished, whether it succeeded or failed: the
 * user's live-update channel ("user-<id>") is left, as leaving an event leaves its channel.
 */
class LogOutCompletion(
    private val viewModel: EventViewModel,
    private val userId: String
) : Action {

    override fun run() {
        viewModel._pusherWrapper.unsubscribeChannel("user-$userId")
    }
}
