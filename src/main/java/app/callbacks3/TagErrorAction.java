package app.callbacks3;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the profile tags request: the profile is shown without its tags, so a failed
 * request is only logged.
 */
public final class TagErrorAction implements Consumer<Throwable> {

    public static final TagErrorAction INSTANCE = new TagErrorAction();

    private TagErrorAction() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("TagErrorAction", "Loading the profile tags failed", throwable);
    }
}
