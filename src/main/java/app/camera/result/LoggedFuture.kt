package app.camera.result

import android.os.Looper
import io.fotoapparat.log.Logger
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Wrapper for [Future] together with a logger and an executor
 */
open class LoggedFuture<T>(
    val future: Future<T>,
    private val logger: Logger,
    protected val executor: Executor
) {

    companion object {

        /**
         * Blocks until the result of the given [LoggedFuture] is available; must not run on the main thread
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitResult(loggedFuture: LoggedFuture<*>): Any? {
            Objects.requireNonNull(loggedFuture)
            // Future.get() blocks, so running on the main looper thread would freeze the UI;
            // refuse instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalThreadStateException("Operation should not run from main thread.")
            }
            // Waits with no timeout; failures surface as ExecutionException.
            return loggedFuture.future.get()
        }
    }
}
