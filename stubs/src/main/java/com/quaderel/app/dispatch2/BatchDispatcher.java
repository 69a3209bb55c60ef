// Stands in for the DataTransport runtime's WorkInitializer, whose event store and work scheduler
// are private to the library: the step that app/dispatch/DispatchAdapter.java carries (execute)
// hands every context with stored events to the scheduler. Only the members that step uses.
package com.quaderel.app.dispatch2;

import batch.BatchItem;

public final class BatchDispatcher {
    /** The contexts that have events waiting. */
    public interface Source {
        Iterable<BatchItem> getAll();
    }

    /** Schedules the upload of one context's events; attempt counts from 1. */
    public interface Sink {
        void dispatch(BatchItem item, int attempt);
    }

    public final Source source;
    public final Sink sink;

    public BatchDispatcher(Source source, Sink sink) {
        this.source = source;
        this.sink = sink;
    }
}
