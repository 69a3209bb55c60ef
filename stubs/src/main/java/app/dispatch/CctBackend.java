// Stands in for the package-private request and response holders of the Google DataTransport CCT
// backend (com.google.android.datatransport.cct.CctTransportBackend), whose sending step the merged
// app/dispatch/DispatchAdapter.java carries as its apply case 0; the library's own classes can't be
// reached from here. Only the members that case uses.
package app.dispatch;

import java.net.URL;

import encoding.RequestEncoder;
import json.RequestBody2;

public final class CctBackend {
    /** The read timeout of a send, in milliseconds. */
    public final int readTimeout;
    /** Writes a request body as JSON. */
    public final RequestEncoder encoder;

    public CctBackend(int readTimeout, RequestEncoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    /** A batch to send: where to, the optional API key, and the body. */
    public static final class Request {
        public final URL url;
        public final String apiKey;
        public final RequestBody2 body;

        public Request(URL url, String apiKey, RequestBody2 body) {
            this.url = url;
            this.apiKey = apiKey;
            this.body = body;
        }
    }

    /** The answer to a send: its status, where a redirect points, and how long to wait. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
