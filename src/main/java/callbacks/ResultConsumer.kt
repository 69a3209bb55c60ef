package callbacks

import app.mapping3.EmptyBase
import app.mapping3.UnavailabilityViewModel
import io.reactivex.functions.Consumer

/**
 * The success half of a merged handler's request; [kind] selects the screen told. 7: the
 * availability screen's unavailabilities were saved, and the screen closes.
 */
class ResultConsumer(
    private val owner: Any,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (kind) {
            7 -> (owner as UnavailabilityViewModel).navigationEvents.value = EmptyBase.Empty
        }
    }
}
