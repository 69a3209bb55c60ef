package callbacks

import eventinfo.EventInfoViewModel
import io.reactivex.functions.Consumer

/**
 * Result of leaving the event as a guest (ClickRouter case 9): once the stored event is cleared,
 * the event is marked as left. action is the click case's action number, kept for the caller.
 */
class EventActionConsumer(
    private val viewModel: EventInfoViewModel,
    private val eventId: Int,
    @JvmField val action: Int
) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (t) viewModel.onEventLeft(eventId)
    }
}
