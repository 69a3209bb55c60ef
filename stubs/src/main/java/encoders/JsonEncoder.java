// Stands in for the DataTransport CCT backend's JSON data encoder, for the sending step in
// app/dispatch/DispatchAdapter.java; it writes the body's fields as JSON with Gson.
package encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;

import encoding.RequestEncoder;

public final class JsonEncoder implements RequestEncoder {
    private final Gson gson = new Gson();

    /** Writes body to writer as JSON and flushes it. */
    public void encode(Object body, Writer writer) throws EncodingException, IOException {
        try {
            gson.toJson(body, writer);
        } catch (JsonIOException e) {
            throw new EncodingException("Couldn't write the request body", e);
        }
        writer.flush();
    }
}
