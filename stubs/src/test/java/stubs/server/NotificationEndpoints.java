// Stands in for the app's REST server: the signed-in user's notifications (pages back and forward by
// time, the unread count of an event, marking read, deleting).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A "notifications" item belongs to its user_id (and to an event_id when it tells of one); read_at is
 * null until it is marked read. The timestamps of the paging keys are epoch milliseconds of created_at.
 */
final class NotificationEndpoints {

    private NotificationEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // Older than the timestamp (all without one), newest first, at most limit.
        server.on("GET", "notifications", USER, r -> {
            String timestamp = r.query("timestamp");
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject item : mine(store, r.user)) {
                if (timestamp == null || millis(item) < Long.parseLong(timestamp)) older.add(item);
            }
            return page(older, r.queryInt("limit"));
        });

        // Created at or after the timestamp, newest first, at most limit when one is given.
        server.on("GET", "notifications/update", USER, r -> {
            String timestamp = r.query("timestamp");
            List<JsonObject> newer = new ArrayList<>();
            for (JsonObject item : mine(store, r.user)) {
                if (timestamp == null || millis(item) >= Long.parseLong(timestamp)) newer.add(item);
            }
            return page(newer, r.queryInt("limit"));
        });

        server.on("GET", "notifications/unread_count", USER, r -> {
            int count = 0;
            for (JsonObject item : mine(store, r.user)) {
                if (Store.text(item, "read_at").isEmpty() && Store.text(item, "event_id").equals(r.query("event_id"))) count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            return answer;
        });

        server.on("PATCH", "notifications", USER, r -> {
            String now = OffsetDateTime.now().withNano(0).toString();
            for (JsonElement id : r.jsonObject().getAsJsonArray("notification_ids")) {
                JsonObject item = own(store, r.user, id.getAsInt());
                if (Store.text(item, "read_at").isEmpty()) item.addProperty("read_at", now);
            }
            return success();
        });

        server.on("DELETE", "notifications/{notification_id}", USER, r -> {
            store.collection("notifications").remove(own(store, r.user, r.intParam("notification_id")));
            return success();
        });
    }

    private static List<JsonObject> mine(Store store, JsonObject user) {
        List<JsonObject> items = store.where("notifications", "user_id", Store.text(user, "id"));
        items.sort(Comparator.comparingLong(NotificationEndpoints::millis).reversed());
        return items;
    }

    private static JsonObject own(Store store, JsonObject user, int id) throws ApiError {
        JsonObject item = store.require("notifications", id, "notification");
        if (!Store.text(item, "user_id").equals(Store.text(user, "id"))) throw new ApiError(404, "notification.not_found", "No notification with id " + id);
        return item;
    }

    private static JsonObject page(List<JsonObject> items, Integer limit) {
        int size = limit == null ? items.size() : Math.min(limit, items.size());
        JsonObject answer = new JsonObject();
        answer.add("notifications", Shapes.list("NotificationResponse", items.subList(0, size)));
        answer.add("meta", FriendsEndpoints.meta(size < items.size()));
        return answer;
    }

    private static long millis(JsonObject item) {
        return Instant.from(OffsetDateTime.parse(Store.text(item, "created_at"))).toEpochMilli();
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("is_success", true);
        return answer;
    }
}
