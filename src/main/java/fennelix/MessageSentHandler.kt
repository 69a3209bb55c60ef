package fennelix

import io.reactivex.functions.Consumer

/**
 * A message the server took (SwitchClickListener case 18): the screen hears ThreadMessageSent.
 * [mode] 1 is the only one used.
 */
class MessageSentHandler(
    private val viewModel: FenneLixViewModel,
    @JvmField val mode: Int
) : Consumer<Any> {

    override fun accept(sent: Any) {
        viewModel.events.setValue(FenneLixViewEvent.ThreadMessageSent)
    }
}
