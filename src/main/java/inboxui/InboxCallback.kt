package inboxui

import app.inbox4.FenneLixState
import app.inbox4.InboxViewModel
import inbox.InboxThread
import io.reactivex.functions.Consumer

/**
 * The inbox list's pull-to-refresh answer: the first page of threads was loaded and stored, and
 * the paged list follows the stored rows, so the screen only hears that the refresh is over
 * (FenneLixState.EmptyState stops the spinner and tells that the threads were refreshed).
 */
class InboxCallback(private val viewModel: InboxViewModel, private val kind: Int) : Consumer<List<InboxThread>> {

    override fun accept(threads: List<InboxThread>) {
        viewModel.events.setValue(FenneLixState.EmptyState)
    }
}
