/*
 * Uploads the stored events of one transport context to its backend. uploadAsync only queues an
 * UploadTask on the executor. upload reads the batch's events inside one guarded critical section,
 * sends them with no guard held, and then handles the backend response inside a second critical
 * section. An empty batch returns before any backend call or response handling. A backend name
 * with no registered backend skips sending and is handled as a fatal error.
 */
package app.dispatch2;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Uploads stored event batches to their backends.
 */
public class Uploader {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler synchronizer;
    public final Executor executor;
    public final Clock clock;

    public final SynchronizationGuard synchronizationGuard;

    public Uploader(
            Context context,
            BackendRegistry backendRegistry,
            EventStore eventStore,
            WorkScheduler synchronizer,
            Executor executor,
            SynchronizationGuard synchronizationGuard,
            Clock clock) {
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
    public void uploadAsync(TransportContext batch, int attemptNumber, Runnable callback) {
        // Returns right away. The upload itself runs on the executor's thread, and the task gets
        // the callback and attempt number.
        executor.execute(new UploadTask(this, batch, attemptNumber, callback, 0));
    }

    public void upload( TransportContext batch, int attemptNumber) {

        // get returns null for a backend name that is not registered. That case is handled below,
        // after events are loaded.
        TransportBackend backend = this.backendRegistry.get(batch.getBackendName());
        CallbackDispatcher iterable = new CallbackDispatcher(this, batch, 0);

        // Loads the batch's persisted events through CallbackDispatcher with kind 0, under the
        // guard, so the read is serialized with other guarded store work.
        Iterable<PersistedEvent> events = (Iterable<PersistedEvent>) this.synchronizationGuard.runCriticalSection(iterable);

        if ( !events.iterator().hasNext() ) {
            return;
        }

        BackendResponse response;
        ArrayList requests = null;
        if (backend == null) {
            Logging.d("Uploader", "Unknown backend for %s, deleting event batch for it...", batch);
            // Sends nothing and treats the result as a fatal error, so the response handler deals
            // with the batch without any request list being built.
            response = BackendResponse.fatalError();
        } else {
            requests = new ArrayList<>();
            for (PersistedEvent event : events) {
                requests.add(event.getEvent());
            }
            // Carries the batch's extras into the request along with each stored event's payload.
            BackendRequest backendRequest = BackendRequest.builder().setEvents(requests).setExtras(batch.getExtras()).build();
            response = backend.send(backendRequest);
        }

        // Gives the handler the same events that were sent and the attempt number, so it can act
        // on exactly this batch.
        UploadResponseHandler cb = new UploadResponseHandler(
                this, response, events, batch, attemptNumber);
        this.synchronizationGuard.runCriticalSection(cb);
        return;
    }

}
