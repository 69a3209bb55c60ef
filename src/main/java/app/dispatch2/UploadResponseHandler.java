/*
 * Records one upload's result through the uploader's event store, synchronizer and clock, which it
 * reads from the uploader's public fields. The caller builds it from a backend response, the
 * events that were sent, their batch and the attempt number. It is a critical section, so the
 * synchronization guard runs execute.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Stores the outcome of one upload: a transient error keeps the events and schedules a retry,
 * any other response removes them; an OK response also stores when the backend may be called again.
 */
public final class UploadResponseHandler implements SynchronizationGuard.CriticalSection<Object> {
    public final Uploader uploader;
    public final BackendResponse response;
    public final Iterable<PersistedEvent> events;
    public final TransportContext batch;
    public final int attemptNumber;

    public UploadResponseHandler(Uploader uploader, BackendResponse response,
            Iterable<PersistedEvent> events, TransportContext batch, int attemptNumber) {
        this.uploader = uploader;
        this.response = response;
        this.events = events;
        this.batch = batch;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public Object execute() {
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            uploader.eventStore.recordFailure(events);
            // The retry carries the next attempt number, so a failed attempt 2 schedules attempt
            // 3.
            uploader.synchronizer.schedule(batch, attemptNumber + 1);
        } else {
            // Every status other than TRANSIENT_ERROR reaches this branch. A non-transient failure
            // is therefore recorded the same way as a sent upload and is not retried.
            uploader.eventStore.recordSuccess(events);
            if (response.getStatus() == BackendResponse.Status.OK) {
                // For example, a clock at 10000 ms and a wait of 5000 ms store 15000.
                uploader.eventStore.recordNextCallTime(
                        batch, uploader.clock.getTime() + response.getNextRequestWaitMillis());
            }
            if (uploader.eventStore.hasPendingEventsFor(batch)) {
                // Events still pending for the batch start a fresh schedule at attempt 1.
                uploader.synchronizer.schedule(batch, 1);
            }
        }
        return null;
    }
}
