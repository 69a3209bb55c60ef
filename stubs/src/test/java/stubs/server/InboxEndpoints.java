// Stands in for the app's REST server: the inbox (the user's threads and archived threads, a thread's
// messages, sending, starting a thread, marking read, archiving, finding the thread with given users).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * An "inbox_threads" item {id, name, created_at, user_ids} is seen only by its users; archived_by
 * holds those who archived it and read_by each one's last read time. An "inbox_messages" item
 * {id, thread_id, user_id, message, temp_id, created_at, updated_at} is one message; a thread is
 * updated when its last message was sent. A thread's users, as sent, are the others in it.
 */
final class InboxEndpoints {

    /** Page size of the messages when the request gives no limit. */
    static final int PAGE = 20;

    private InboxEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "inbox/my_threads", USER, r -> threads(store, r, false));

        server.on("GET", "inbox/my_archived_threads", USER, r -> threads(store, r, true));

        server.on("PATCH", "inbox/threads/{thread_id}/archive", USER, r -> {
            JsonArray archivedBy = array(own(store, r), "archived_by");
            if (!Store.contains(archivedBy, r.user.get("id"))) archivedBy.add(r.user.get("id"));
            return CoreEndpoints.success();
        });

        server.on("PATCH", "inbox/threads/{thread_id}/unarchive", USER, r -> {
            JsonArray archivedBy = array(own(store, r), "archived_by");
            for (int i = archivedBy.size() - 1; i >= 0; i--) {
                if (archivedBy.get(i).getAsString().equals(id(r.user))) archivedBy.remove(i);
            }
            return CoreEndpoints.success();
        });

        server.on("GET", "inbox/threads/{thread_id}", USER, r -> view(store, own(store, r), r.user));

        // Older than the timestamp (all without one), newest first, at most limit.
        server.on("GET", "inbox/threads/{thread_id}/messages", USER, r -> {
            String timestamp = r.query("timestamp");
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject message : messages(store, own(store, r))) {
                if (timestamp == null || millis(message) < Long.parseLong(timestamp)) older.add(message);
            }
            Integer limit = r.queryInt("limit");
            int size = Math.min(limit == null ? PAGE : limit, older.size());
            JsonArray page = new JsonArray();
            for (JsonObject message : older.subList(0, size)) page.add(messageView(store, message));
            JsonObject answer = new JsonObject();
            answer.add("messages", page);
            answer.add("meta", FriendsEndpoints.meta(size < older.size()));
            return answer;
        });

        server.on("POST", "inbox/threads/{thread_id}/mark_as_read", USER, r -> {
            readBy(own(store, r)).addProperty(id(r.user), now());
            return CoreEndpoints.success();
        });

        // The message and temp_id come in the query; the answer is the message stored.
        server.on("POST", "inbox/threads/{thread_id}/response", USER, r -> {
            JsonObject thread = own(store, r);
            return live(server, thread, r.user, send(store, thread, r.user, CoreEndpoints.required(r, "message"), r.field("temp_id")));
        });

        // Sends the first message to the recipients; the thread of exactly these users goes on when there is one.
        server.on("POST", "inbox/create", USER, r -> {
            JsonObject body = r.jsonObject();
            String text = Store.text(body, "message");
            if (text.trim().isEmpty()) throw new ApiError(422, "message_missing", "message is required");
            Set<String> users = new HashSet<>();
            users.add(id(r.user));
            JsonElement recipients = body.get("recipients_ids");
            if (recipients != null && recipients.isJsonArray()) {
                for (JsonElement recipient : recipients.getAsJsonArray()) users.add(id(FriendsEndpoints.userByToken(store, recipient.getAsString())));
            }
            if (users.size() < 2) throw new ApiError(422, "recipients_ids_missing", "Name at least one other user");
            JsonObject thread = threadOf(store, users);
            if (thread == null) {
                thread = new JsonObject();
                thread.addProperty("id", store.nextId("inbox_threads"));
                thread.add("name", JsonNull.INSTANCE);
                thread.addProperty("created_at", now());
                JsonArray userIds = new JsonArray();
                for (String user : users) userIds.add(user);
                thread.add("user_ids", userIds);
                store.add("inbox_threads", thread);
            }
            live(server, thread, r.user, send(store, thread, r.user, text, null));
            return view(store, thread, r.user);
        });

        // The thread of exactly the user and the users[] given; none is an empty answer (204).
        server.on("GET", "inbox/check_threads", USER, r -> {
            Set<String> users = new HashSet<>();
            users.add(id(r.user));
            List<String> others = r.query.get("users[]");
            if (others != null) users.addAll(others);
            JsonObject thread = threadOf(store, users);
            return thread == null ? JsonNull.INSTANCE : view(store, thread, r.user);
        });
    }

    /** One page ({threads, meta}) of the user's threads, archived or not, by the request's limit and max_id. */
    private static JsonObject threads(Store store, StubServer.Request r, boolean archived) throws ApiError {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject thread : store.all("inbox_threads")) {
            if (Store.contains(thread.getAsJsonArray("user_ids"), r.user.get("id"))
                    && Store.contains(thread.getAsJsonArray("archived_by"), r.user.get("id")) == archived) items.add(thread);
        }
        Integer limit = r.queryInt("limit");
        List<JsonObject> page = Store.page(items, r.queryInt("max_id"), limit == null ? PAGE : limit);
        JsonArray views = new JsonArray();
        for (JsonObject thread : page) views.add(view(store, thread, r.user));
        JsonObject answer = new JsonObject();
        answer.add("threads", views);
        answer.add("meta", FriendsEndpoints.meta(!page.isEmpty() && !Store.page(items, page.get(page.size() - 1).get("id").getAsInt(), 1).isEmpty()));
        return answer;
    }

    /** The thread of the path, when the user is one of its users. */
    private static JsonObject own(Store store, StubServer.Request r) throws ApiError {
        JsonObject thread = store.require("inbox_threads", r.intParam("thread_id"), "thread");
        if (!Store.contains(thread.getAsJsonArray("user_ids"), r.user.get("id"))) {
            throw new ApiError(404, "thread.not_found", "No thread with id " + r.params.get("thread_id"));
        }
        return thread;
    }

    private static JsonObject threadOf(Store store, Set<String> users) {
        for (JsonObject thread : store.all("inbox_threads")) {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : thread.getAsJsonArray("user_ids")) ids.add(id.getAsString());
            if (ids.equals(users)) return thread;
        }
        return null;
    }

    private static JsonObject send(Store store, JsonObject thread, JsonObject user, String text, String tempId) {
        String now = now();
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId("inbox_messages"));
        message.add("thread_id", thread.get("id"));
        message.add("user_id", user.get("id"));
        message.addProperty("message", text);
        message.addProperty("temp_id", tempId);
        message.addProperty("created_at", now);
        message.addProperty("updated_at", now);
        store.add("inbox_messages", message);
        readBy(thread).addProperty(id(user), now);
        return message;
    }

    /** Tells the thread's other users of the message, on their live channels ("user-{id}", event "inbox"); the message as sent. */
    private static JsonElement live(StubServer server, JsonObject thread, JsonObject sender, JsonObject message) {
        JsonElement view = messageView(server.store, message);
        for (JsonElement user : thread.getAsJsonArray("user_ids")) {
            if (!user.getAsString().equals(id(sender))) server.live.trigger("user-" + user.getAsString(), "inbox", view);
        }
        return view;
    }

    /** The thread as the viewer sees it (FenneLixResponse). */
    private static JsonElement view(Store store, JsonObject thread, JsonObject viewer) {
        List<JsonObject> messages = messages(store, thread);
        JsonObject last = messages.get(0);
        JsonArray others = new JsonArray();
        for (JsonElement id : thread.getAsJsonArray("user_ids")) {
            if (!id.getAsString().equals(id(viewer))) others.add(store.find("users", "id", id.getAsString()));
        }
        JsonObject view = thread.deepCopy();
        view.add("updated_at", last.get("created_at"));
        view.add("read_at", readBy(thread).has(id(viewer)) ? readBy(thread).get(id(viewer)) : JsonNull.INSTANCE);
        view.add("users", others);
        view.add("last_message", messageView(store, last));
        return Shapes.as("FenneLixResponse", view);
    }

    private static JsonElement messageView(Store store, JsonObject message) {
        JsonObject view = message.deepCopy();
        view.add("user", store.find("users", "id", Store.text(message, "user_id")));
        return Shapes.as("InboxMessageResponse", view);
    }

    /** The thread's messages, newest first. */
    private static List<JsonObject> messages(Store store, JsonObject thread) {
        List<JsonObject> messages = store.where("inbox_messages", "thread_id", thread.get("id").getAsInt());
        messages.sort(Comparator.comparingLong(InboxEndpoints::millis).thenComparingInt((JsonObject m) -> m.get("id").getAsInt()).reversed());
        return messages;
    }

    private static JsonObject readBy(JsonObject thread) {
        if (!thread.has("read_by")) thread.add("read_by", new JsonObject());
        return thread.getAsJsonObject("read_by");
    }

    private static JsonArray array(JsonObject item, String field) {
        if (!item.has(field)) item.add(field, new JsonArray());
        return item.getAsJsonArray(field);
    }

    private static String id(JsonObject user) {
        return Store.text(user, "id");
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static long millis(JsonObject message) {
        return Instant.from(OffsetDateTime.parse(Store.text(message, "created_at"))).toEpochMilli();
    }
}
