package mappers

import content.ContentState
import content.ContentViewModel
import io.reactivex.functions.Consumer

/**
 * The error side of a background reload; [kind] selects the owner. 16: a content view model
 * (jalvetec.JalveTecViewModel) ends its reload, so its state turns Idle.
 */
class ErrorHandler(
    private val owner: Any,
    private val kind: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            16 -> (owner as ContentViewModel).state.value = ContentState.Idle
        }
    }
}
