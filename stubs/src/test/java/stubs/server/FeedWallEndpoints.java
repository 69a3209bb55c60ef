// Stands in for the app's REST server: the feed wall endpoints (a component's channels, a channel's
// threads paged by creation time, one thread, liking and unliking, deleting or editing one's own thread,
// a new post with its picture).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A "feed_channels" item {id, component_id, name, is_default} is a channel of a feed wall
 * component; a "feed_threads" item {id, channel_id, user_id, message, created_at, updated_at,
 * is_sticky, is_highlighted, liked_by} a thread of it, with the ids of the users who like it.
 * Threads are listed newest first, a page at a time: those created before the timestamp (epoch
 * milliseconds) that the previous page ended at.
 */
final class FeedWallEndpoints {

    private static final String THREAD = "events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}";

    private FeedWallEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shapes.model("BralaVoChannelResponse", "id", "name", "is_default");

        server.on("GET", "events/{event_id}/components/{component_id}/feed_wall", USER,
                r -> Shapes.list("BralaVoChannelResponse", store.where("feed_channels", "component_id", r.intParam("component_id"))));

        server.on("GET", "events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads", USER, r -> {
            List<JsonObject> threads = new ArrayList<>(store.where("feed_threads", "channel_id", r.intParam("channel_id")));
            threads.sort((a, b) -> Long.compare(millis(b), millis(a)));
            String timestamp = r.query("timestamp");
            if (timestamp != null) threads.removeIf(thread -> millis(thread) >= Long.parseLong(timestamp));
            int limit = r.queryInt("limit") == null ? FriendsEndpoints.PAGE : r.queryInt("limit");
            JsonArray page = new JsonArray();
            for (JsonObject thread : threads.subList(0, Math.min(limit, threads.size()))) page.add(view(store, thread, r.user));
            JsonObject answer = new JsonObject();
            answer.add("threads", page);
            JsonObject meta = new JsonObject();
            meta.addProperty("is_more", threads.size() > limit);
            answer.add("meta", meta);
            return answer;
        });

        server.on("GET", THREAD, USER, r -> view(store, thread(store, r), r.user));

        server.on("POST", THREAD + "/like", USER, r -> {
            JsonObject answer = like(thread(store, r), r.user, true);
            LiveEvents.feedWall(server, r, "bralavo_thread_update", null);
            return answer;
        });

        server.on("POST", THREAD + "/unlike", USER, r -> {
            JsonObject answer = like(thread(store, r), r.user, false);
            LiveEvents.feedWall(server, r, "bralavo_thread_update", null);
            return answer;
        });

        server.on("DELETE", THREAD, USER, r -> {
            JsonObject thread = thread(store, r);
            if (!Store.text(thread, "user_id").equals(Store.text(r.user, "id"))) {
                throw new ApiError(403, "feed_wall.not_author", "Only its author may delete a post");
            }
            store.collection("feed_threads").remove(thread);
            LiveEvents.feedWall(server, r, "bralavo_thread_destroy", null);
            JsonObject answer = new JsonObject();
            answer.addProperty("is_success", true);
            return answer;
        });

        // An edit of one's own post: its message, and its picture where one is given.
        server.on("PATCH", THREAD, USER, r -> {
            JsonObject thread = thread(store, r);
            if (!Store.text(thread, "user_id").equals(Store.text(r.user, "id"))) {
                throw new ApiError(403, "feed_wall.not_author", "Only its author may edit a post");
            }
            thread.addProperty("message", r.query("message"));
            if (r.queryInt("image") != null) thread.add("image", store.require("attachments", r.queryInt("image"), "attachment"));
            thread.addProperty("updated_at", OffsetDateTime.now().withNano(0).toString());
            return view(store, thread, r.user);
        });

        // A new post of the user: its message and an uploaded picture (an attachment's id), each optional.
        server.on("POST", "events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread", USER, r -> {
            JsonObject thread = new JsonObject();
            thread.addProperty("id", store.nextId("feed_threads"));
            thread.addProperty("channel_id", r.intParam("channel_id"));
            thread.add("user_id", r.user.get("id"));
            thread.addProperty("message", r.query("message"));
            String now = OffsetDateTime.now().withNano(0).toString();
            thread.addProperty("created_at", now);
            thread.addProperty("updated_at", now);
            thread.add("liked_by", new JsonArray());
            if (r.queryInt("image") != null) thread.add("image", store.require("attachments", r.queryInt("image"), "attachment"));
            store.add("feed_threads", thread);
            return view(store, thread, r.user);
        });
    }

    static long millis(JsonObject item) {
        return OffsetDateTime.parse(Store.text(item, "created_at")).toInstant().toEpochMilli();
    }

    private static JsonObject thread(Store store, StubServer.Request r) throws ApiError {
        JsonObject thread = store.require("feed_threads", r.intParam("thread_id"), "thread");
        if (thread.get("channel_id").getAsInt() != r.intParam("channel_id")) throw new ApiError(404, "thread.not_found", "No such thread");
        return thread;
    }

    /** The user likes the thread or no longer does; the answer is the thread's count of likes. */
    private static JsonObject like(JsonObject thread, JsonObject user, boolean liked) {
        if (!thread.has("liked_by")) thread.add("liked_by", new JsonArray());
        JsonArray likedBy = thread.getAsJsonArray("liked_by");
        likedBy.remove(user.get("id"));
        if (liked) likedBy.add(user.get("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("likes_count", likedBy.size());
        return answer;
    }

    /** The thread as the viewer sees it: its author, its counts and whether the viewer likes it. */
    static JsonObject view(Store store, JsonObject thread, JsonObject viewer) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "message", "created_at", "updated_at", "is_sticky", "is_highlighted"}) {
            view.add(field, thread.get(field));
        }
        view.addProperty("uuid", "thread-" + Store.text(thread, "id"));
        if (thread.has("image")) view.add("image", Shapes.as("AttachmentResponse", thread.getAsJsonObject("image")));
        view.add("user", Shapes.as("UserSummaryResponse", store.find("users", "id", Store.text(thread, "user_id"))));
        JsonArray likedBy = thread.has("liked_by") ? thread.getAsJsonArray("liked_by") : new JsonArray();
        view.addProperty("likes_counter", likedBy.size());
        view.addProperty("is_liked", Store.contains(likedBy, viewer.get("id")));
        view.addProperty("comments_counter", store.where("feed_comments", "thread_id", Store.text(thread, "id")).size());
        // The newest comment, by which a thread counts as changed when commented.
        JsonObject last = null;
        for (JsonObject comment : store.where("feed_comments", "thread_id", Store.text(thread, "id"))) {
            if (last == null || millis(comment) > millis(last)) last = comment;
        }
        if (last != null) view.add("last_comment", FeedWallThreadEndpoints.view(store, last));
        return view;
    }
}
