// Stands in for the app's REST server: a feed wall thread's comments (paged by creation time),
// commenting, and editing or deleting one's own comment.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A "feed_comments" item {id, thread_id, user_id, message, created_at, updated_at} is a comment of
 * a thread. Comments are listed newest first, a page at a time: those created before the
 * timestamp (epoch milliseconds) that the previous page ended at.
 */
final class FeedWallThreadEndpoints {

    private static final String COMMENTS = "events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}";

    private FeedWallThreadEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", COMMENTS + "/comments", USER, r -> {
            List<JsonObject> comments = new ArrayList<>(store.where("feed_comments", "thread_id", Store.text(thread(store, r), "id")));
            comments.sort((a, b) -> Long.compare(FeedWallEndpoints.millis(b), FeedWallEndpoints.millis(a)));
            String timestamp = r.query("timestamp");
            if (timestamp != null) comments.removeIf(comment -> FeedWallEndpoints.millis(comment) >= Long.parseLong(timestamp));
            int limit = r.queryInt("limit") == null ? FriendsEndpoints.PAGE : r.queryInt("limit");
            JsonArray page = new JsonArray();
            for (JsonObject comment : comments.subList(0, Math.min(limit, comments.size()))) page.add(view(store, comment));
            JsonObject answer = new JsonObject();
            answer.add("comments", page);
            return answer;
        });

        server.on("POST", COMMENTS + "/comment", USER, r -> {
            JsonObject thread = thread(store, r);
            String now = OffsetDateTime.now().toString();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId("feed_comments"));
            comment.add("thread_id", thread.get("id"));
            comment.add("user_id", r.user.get("id"));
            comment.addProperty("message", r.query("message"));
            comment.addProperty("created_at", now);
            comment.addProperty("updated_at", now);
            store.add("feed_comments", comment);
            LiveEvents.feedWall(server, r, "bralavo_comment_create", comment.get("id").getAsInt());
            return view(store, comment);
        });

        server.on("PATCH", COMMENTS + "/comment/{comment_id}", USER, r -> {
            JsonObject comment = own(store, r);
            comment.addProperty("message", r.query("message"));
            comment.addProperty("updated_at", OffsetDateTime.now().toString());
            return view(store, comment);
        });

        server.on("DELETE", COMMENTS + "/comment/{comment_id}", USER, r -> {
            store.collection("feed_comments").remove(own(store, r));
            LiveEvents.feedWall(server, r, "bralavo_comment_destroy", r.intParam("comment_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("is_success", true);
            return answer;
        });
    }

    private static JsonObject thread(Store store, StubServer.Request r) throws ApiError {
        JsonObject thread = store.require("feed_threads", r.intParam("thread_id"), "thread");
        if (thread.get("channel_id").getAsInt() != r.intParam("channel_id")) throw new ApiError(404, "thread.not_found", "No such thread");
        return thread;
    }

    /** The comment of this thread that the signed-in user wrote; another's is refused. */
    private static JsonObject own(Store store, StubServer.Request r) throws ApiError {
        JsonObject comment = store.require("feed_comments", r.intParam("comment_id"), "comment");
        if (!Store.text(comment, "thread_id").equals(Store.text(thread(store, r), "id"))) throw new ApiError(404, "comment.not_found", "No such comment");
        if (!Store.text(comment, "user_id").equals(Store.text(r.user, "id"))) {
            throw new ApiError(403, "feed_wall.not_author", "Only its author may change a comment");
        }
        return comment;
    }

    static JsonObject view(Store store, JsonObject comment) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "message", "created_at", "updated_at"}) view.add(field, comment.get(field));
        view.addProperty("uuid", "comment-" + Store.text(comment, "id"));
        view.add("user", Shapes.as("UserSummaryResponse", store.find("users", "id", Store.text(comment, "user_id"))));
        return view;
    }
}
