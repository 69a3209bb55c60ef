package kv;

/**
 * offer always throws, so subclasses supply only the rest of QueueDisposable.
 */
public abstract class b_2<T> implements io.reactivex.internal.fuseable.QueueDisposable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
