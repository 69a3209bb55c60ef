// Stands in for the DataTransport CCT backend's log response, which the sending step in
// app/dispatch/DispatchAdapter.java reads: how long to wait before the next request.
package json;

public final class ResponseBody2 {
    public final long nextRequestWaitMillis;

    public ResponseBody2(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
