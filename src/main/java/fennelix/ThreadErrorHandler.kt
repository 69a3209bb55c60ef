package fennelix

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import io.reactivex.functions.Consumer

/**
 * A thread that could not be created (SwitchClickListener case 18): the error goes to the
 * screen's message state, as a failed send does. [mode] 1 is the only one used.
 */
class ThreadErrorHandler(
    private val viewModel: FenneLixViewModel,
    @JvmField val mode: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.threadMessagesSource.handleError(error, NetworkObserverMode.WITHOUT_OFFLINE)
    }
}
