package common

import app.inbox4.FenneLixState
import app.inbox4.InboxViewModel
import io.reactivex.functions.Consumer

/**
 * The failed pull-to-refresh of the inbox list (kind 28): FenneLixState.ErrorState stops the
 * spinner and shows the refresh error.
 */
class CommonCallback(private val viewModel: InboxViewModel, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.events.setValue(FenneLixState.ErrorState)
    }
}
