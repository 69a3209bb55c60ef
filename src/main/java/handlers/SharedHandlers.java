package handlers;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The shared handlers of subscriptions whose outcome nobody waits for: SUCCESS_HANDLER takes a
 * result that the request has already stored, ERROR_HANDLER logs a failure that no screen shows.
 */
public final class SharedHandlers implements Consumer<Object> {
    public static final SharedHandlers SUCCESS_HANDLER = new SharedHandlers(false);
    public static final SharedHandlers ERROR_HANDLER = new SharedHandlers(true);

    private final boolean isError;

    private SharedHandlers(boolean isError) {
        this.isError = isError;
    }

    @Override
    public void accept(Object value) {
        if (isError) {
            Log.w("SharedHandlers", "Request failed", (Throwable) value);
        }
    }
}
