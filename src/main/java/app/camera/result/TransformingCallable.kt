package app.camera.result

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * [Callable] which applies a transform to the result of a [java.util.concurrent.Future]
 */
class TransformingCallable<V>(
    private val source: LoggedFuture<V>,
    private val transform: (V?) -> V?
) : Callable<V?> {

    /**
     * Blocks on the source future; if it failed, ExecutionException propagates and the transform
     * never runs.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): V? = transform(source.future.get())
}
