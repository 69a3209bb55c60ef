package dashboard

import app.dashboard.event.EventViewModel
import io.reactivex.functions.Action

/** Runs when the onboarding launch ends: the subscriptions of the left event are dropped. */
class LogOutFinalizer(private val viewModel: EventViewModel) : Action {

    override fun run() {
        viewModel.eventDisposables.clear()
    }
}
