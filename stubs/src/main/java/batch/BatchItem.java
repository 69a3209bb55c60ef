// Stands in for the DataTransport runtime's TransportContext (a backend name and its extras), as
// the work-scheduling step that app/dispatch/DispatchAdapter.java carries (execute) hands it on.
package batch;

public final class BatchItem {
    public final String backendName;

    public BatchItem(String backendName) {
        this.backendName = backendName;
    }
}
