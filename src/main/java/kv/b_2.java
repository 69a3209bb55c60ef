package kv;

/**
 * offer always throws, so subclasses supply only the rest of jv.d.
 */
public abstract class b_2<T> implements jv.d<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
