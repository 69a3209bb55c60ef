package errors

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * The error half of a subscribe whose screen shows no error of its own: the error is logged.
 */
class ErrorConsumer private constructor() : Consumer<Throwable> {

    private var owner: Any? = null
    private var kind = 0

    /**
     * The error half of a merged handler's request, shown on the screen [kind] selects. 7: the
     * availability screen (its network errors).
     */
    constructor(owner: Any, kind: Int) : this() {
        this.owner = owner
        this.kind = kind
    }

    override fun accept(t: Throwable) {
        val screen = owner
        if (kind == 7 && screen is app.mapping3.UnavailabilityViewModel) {
            screen.isErrorLiveData.handleError(t)
            return
        }
        Log.e("ErrorConsumer", t.message, t)
    }

    companion object {
        @JvmField
        val DEFAULT = ErrorConsumer()
    }
}
