/*
 * Under the synchronization guard, the task first runs the event store cleanup step. It then hands
 * the batch to the uploader's upload or, with no connected network, schedules the next attempt. A
 * guard failure also reschedules, and the callback closes every run.
 */
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

/**
 * One upload attempt of a batch, run on the uploader's executor; the callback runs when it ends.
 */
public final class UploadTask implements Runnable {
    public final Uploader uploader;
    public final TransportContext batch;
    public final int attemptNumber;
    public final Runnable callback;
    public final int kind;

    public UploadTask(Uploader uploader, TransportContext batch, int attemptNumber, Runnable callback, int kind) {
        this.uploader = uploader;
        this.batch = batch;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Expired events are cleaned up before the batch is read.
            uploader.synchronizationGuard.runCriticalSection(new CallbackDispatcher2(uploader.eventStore, kind));
            if (isNetworkAvailable()) {
                uploader.upload(batch, attemptNumber);
            } else {
                // For example, attempt 3 with no network schedules attempt 4.
                uploader.synchronizer.schedule(batch, attemptNumber + 1);
            }
        } catch (SynchronizationException e) {
            // A SynchronizationException thrown in the try block is not rethrown; the batch is
            // scheduled for the next attempt instead.
            uploader.synchronizer.schedule(batch, attemptNumber + 1);
        } finally {
            // This runs on every path, including an unchecked exception, which still propagates
            // after the callback.
            callback.run();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means there is no default network, and a network that is
        // connecting but not yet connected also counts as unavailable.
        return info != null && info.isConnected();
    }
}
