// Stands in for the app's REST server: leaving events (DELETE events/leave).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.StubServer.Auth.USER;

/** A left event leaves the user's event_ids; an event the user had not joined answers "error". */
final class LeaveEventEndpoints {

    private LeaveEventEndpoints() {
    }

    static void register(StubServer server) {
        server.on("DELETE", "events/leave", USER, r -> {
            JsonArray eventIds = r.user.getAsJsonArray("event_ids");
            JsonArray results = new JsonArray();
            for (JsonElement id : r.jsonObject().getAsJsonArray("event_ids")) {
                JsonObject result = new JsonObject();
                result.add("event_id", id);
                JsonElement joined = null;
                for (JsonElement eventId : eventIds) if (eventId.getAsString().equals(id.getAsString())) joined = eventId;
                result.addProperty("status", joined != null && eventIds.remove(joined) ? "success" : "error");
                results.add(result);
            }
            return results;
        });
    }
}
