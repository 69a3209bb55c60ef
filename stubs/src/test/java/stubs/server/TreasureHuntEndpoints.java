// Stands in for the app's REST server: the treasure hunt's scan of a treasure's QR code, its leaderboard,
// and the QR code component's scan of a code.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A treasure is a "treasures" item {id, event_id, qr_uuid, name, points, scan_limit}; each user's
 * scan of one is a "treasure_scans" item {id, treasure_id, user_id}, kept once. A QR code of the QR code
 * component is a "qr_codes" item {id, component_id, uuid, text, deep_link}; each user's scan of one is a
 * "qr_code_scans" item {id, qr_code_id, user_id}, kept once.
 */
final class TreasureHuntEndpoints {

    private TreasureHuntEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // The scanned code names a treasure of the event: the scan is counted and the treasure answered.
        server.on("POST", "events/{event_id}/treasure_hunt/{qr_uuid}", USER, r -> {
            JsonObject treasure = null;
            for (JsonObject item : store.where("treasures", "qr_uuid", r.params.get("qr_uuid"))) {
                if (item.get("event_id").getAsInt() == r.intParam("event_id")) treasure = item;
            }
            if (treasure == null) throw new ApiError(404, "treasure.not_found", "No treasure with this code");
            String userId = r.user.get("id").getAsString();
            int scans = 0;
            boolean mine = false;
            for (JsonObject scan : store.where("treasure_scans", "treasure_id", treasure.get("id").getAsInt())) {
                scans++;
                mine |= scan.get("user_id").getAsString().equals(userId);
            }
            boolean limited = treasure.has("scan_limit") && !treasure.get("scan_limit").isJsonNull();
            if (!mine) {
                if (limited && scans >= treasure.get("scan_limit").getAsInt()) {
                    throw new ApiError(422, "treasure.scan_limit_reached", "This treasure has been found by all it may be");
                }
                JsonObject scan = new JsonObject();
                scan.addProperty("id", store.nextId("treasure_scans"));
                scan.add("treasure_id", treasure.get("id"));
                scan.add("user_id", r.user.get("id"));
                store.add("treasure_scans", scan);
            }
            return answer(store, treasure, userId);
        });

        // The event's treasures, each with whether the user has found it: the hunt's progress.
        server.on("GET", "events/{event_id}/components/{component_id}/treasure_hunt/my_points", USER, r -> {
            JsonArray treasures = new JsonArray();
            for (JsonObject treasure : store.where("treasures", "event_id", r.intParam("event_id"))) {
                treasures.add(answer(store, treasure, r.user.get("id").getAsString()));
            }
            return treasures;
        });

        // The users who found treasures of the event, each with the points of what they found, the most first.
        server.on("GET", "events/{event_id}/components/{component_id}/treasure_hunt/leaderboard", USER, r -> {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject user : store.all("users")) {
                int points = 0;
                boolean found = false;
                for (JsonObject treasure : store.where("treasures", "event_id", r.intParam("event_id"))) {
                    if (answer(store, treasure, user.get("id").getAsString()).get("scanned_by_me").getAsBoolean()) {
                        points += treasure.get("points").getAsInt();
                        found = true;
                    }
                }
                if (!found) continue;
                JsonObject entry = new JsonObject();
                entry.add("user", Shapes.as("UserSummaryResponse", user));
                entry.addProperty("points", points);
                entries.add(entry);
            }
            entries.sort((a, b) -> b.get("points").getAsInt() - a.get("points").getAsInt());
            JsonArray answer = new JsonArray();
            entries.forEach(answer::add);
            return answer;
        });

        // A code of the QR code component: the user's scan is kept and the code answered; another code is not found.
        server.on("GET", "events/{event_id}/components/{component_id}/qr_code/scan/{qr_code_uuid}", USER, r -> {
            JsonObject code = null;
            for (JsonObject item : store.where("qr_codes", "uuid", r.params.get("qr_code_uuid"))) {
                if (item.get("component_id").getAsInt() == r.intParam("component_id")) code = item;
            }
            if (code == null) throw new ApiError(404, "qr_code.not_found", "No QR code with this code");
            boolean scanned = false;
            for (JsonObject scan : store.where("qr_code_scans", "qr_code_id", code.get("id").getAsInt())) {
                scanned |= scan.get("user_id").getAsString().equals(r.user.get("id").getAsString());
            }
            if (!scanned) {
                JsonObject scan = new JsonObject();
                scan.addProperty("id", store.nextId("qr_code_scans"));
                scan.add("qr_code_id", code.get("id"));
                scan.add("user_id", r.user.get("id"));
                store.add("qr_code_scans", scan);
            }
            JsonObject answer = new JsonObject();
            answer.add("id", code.get("id"));
            answer.add("text", code.get("text"));
            answer.add("deep_link", code.get("deep_link"));
            return answer;
        });
    }

    /** A treasure as the app reads it: whether the user found it, and the scans left under its limit. */
    private static JsonObject answer(Store store, JsonObject treasure, String userId) {
        int scans = 0;
        boolean mine = false;
        for (JsonObject scan : store.where("treasure_scans", "treasure_id", treasure.get("id").getAsInt())) {
            scans++;
            mine |= scan.get("user_id").getAsString().equals(userId);
        }
        boolean limited = treasure.has("scan_limit") && !treasure.get("scan_limit").isJsonNull();
        JsonObject answer = new JsonObject();
        answer.add("id", treasure.get("id"));
        answer.add("name", treasure.get("name"));
        answer.add("points", treasure.get("points"));
        answer.addProperty("scanned_by_me", mine);
        answer.add("scan_limit", limited ? treasure.get("scan_limit") : null);
        if (limited) answer.addProperty("scans_left", treasure.get("scan_limit").getAsInt() - scans);
        return answer;
    }
}
