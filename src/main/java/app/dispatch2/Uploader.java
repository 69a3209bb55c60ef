package app.dispatch2;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Uploads stored event batches to their backends.
 */
public class Uploader {
    public final Context context;
    public final k8.d backendRegistry;
    public final o8.c_2 eventStore;
    public final Synchronizer synchronizer;
    public final Executor executor;
    public final q8.a_2 clock;

    public final p8.a_2 synchronizationGuard;

    public Uploader(
            Context context,
            k8.d backendRegistry,
            o8.c_2 eventStore,
            Synchronizer synchronizer,
            Executor executor,
            p8.a_2 synchronizationGuard,
            q8.a_2 clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
        this.executor = executor;
        this.synchronizationGuard = synchronizationGuard;
        this.clock = clock;
    }

    /**
     * Runs an upload task for the given batch on the executor.
     *
     * @param batch         the batch to upload
     * @param attemptNumber the number of the upload attempt
     * @param callback      the Runnable handed to the upload task
     */
    public void uploadAsync(j8.i_2 batch, int attemptNumber, Runnable callback) {
        // The batch is uploaded on the executor, not on the calling thread.
        executor.execute(new UploadTask(this, batch, attemptNumber, callback, 0));
    }

    public void upload( j8.i_2 batch, int attemptNumber) {

        k8.k_2 backend = this.backendRegistry.a(batch.b());
        DoofusCallback iterable = new DoofusCallback(this, batch, 0);

        // The batch's events are read through the synchronization guard.
        Iterable<o8.h> events = (Iterable<o8.h>) this.synchronizationGuard.c(iterable);

        // An empty batch returns before any backend is contacted or any response is handled.
        if ( !events.iterator().hasNext() ) {
            return;
        }

        BackendResponse response;
        ArrayList requests = null;
        // Without a backend no request is built. The response from BackendResponse.a() is still
        // passed to the handler like a real one, and the log states that the batch is deleted.
        if (backend == null) {
            h3.f_2.i("Uploader", "Unknown backend for %s, deleting event batch for it...", batch);
            response = BackendResponse.a();
        } else {
            requests = new ArrayList<>();
            for (o8.h event : events) {
                requests.add(event.a());
            }
            k8.a_2 backendRequest = new k8.a_2(requests, batch.c(), null);
            response = backend.b(backendRequest);
        }

        UploadResponseHandler cb = new UploadResponseHandler(
                this, response, events, batch, attemptNumber);
        // The response is handled under the same guard that read the events, together with the
        // attempt number.
        this.synchronizationGuard.c(cb);
        return;
    }

}
