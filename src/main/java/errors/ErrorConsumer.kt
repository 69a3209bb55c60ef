package errors

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * The error half of a subscribe whose screen shows no error of its own: the error is logged.
 */
class ErrorConsumer private constructor() : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Log.e("ErrorConsumer", t.message, t)
    }

    companion object {
        @JvmField
        val DEFAULT = ErrorConsumer()
    }
}
