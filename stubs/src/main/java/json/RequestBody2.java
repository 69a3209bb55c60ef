// Stands in for the DataTransport CCT backend's batched log request, the body that the sending
// step in app/dispatch/DispatchAdapter.java writes.
package json;

import java.util.List;

public final class RequestBody2 {
    /** The batched log requests, as JsonEncoder writes them. */
    public final List<Object> logRequest;

    public RequestBody2(List<Object> logRequest) {
        this.logRequest = logRequest;
    }
}
