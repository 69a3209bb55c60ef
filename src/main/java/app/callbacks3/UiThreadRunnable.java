package app.callbacks3;

import android.app.Activity;
import android.content.Intent;

/**
 * Posted to the UI thread by the QR reader's detection callback (mode 2): the scanned code is
 * handed back to the screen that started the reader, under the reader's result key, and the
 * reader closes.
 */
public final class UiThreadRunnable implements Runnable {

    /** The key QrReaderActivity returns its result under. */
    private static final String RQ_RESULT = "RQ_result";

    public final Object owner;
    public final Object argument;
    public final int mode;

    public UiThreadRunnable(Object owner, Object argument, int mode) {
        this.owner = owner;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.owner;
        String code = (String) this.argument;
        Intent data = new Intent();
        data.putExtra(RQ_RESULT, code);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
