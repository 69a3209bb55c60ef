// Stands in for the DataTransport CCT backend's log response parser, which the sending step in
// app/dispatch/DispatchAdapter.java calls: it reads nextRequestWaitMillis from a JSON answer.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public final class JsonReader {
    private JsonReader() {
    }

    /** The answer read from reader; a missing wait is 0. */
    public static Object parse(Reader reader) throws IOException {
        try {
            JsonObject answer = new JsonParser().parse(reader).getAsJsonObject();
            JsonElement wait = answer.get("nextRequestWaitMillis");
            return new ResponseBody2(wait == null ? 0 : wait.getAsLong());
        } catch (RuntimeException e) {
            throw new IOException("Couldn't read the response", e);
        }
    }
}
