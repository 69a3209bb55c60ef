// Stands in for the app's live-update server: the events that the stand-in REST server's changes send
// on the live channel (LiveChannel), as the app's HomeViewModel subscribes to them.
package stubs.server;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

final class LiveEvents {

    private LiveEvents() {
    }

    /**
     * A change of a feed wall ("bralavo_<thread|comment>_<create|update|destroy>") to the event's
     * channel "event-{event_id}", with the ids of the request's path (and the comment's id).
     */
    static void feedWall(StubServer server, StubServer.Request r, String event, Integer commentId) throws StubServer.ApiError {
        JsonObject data = new JsonObject();
        data.addProperty("component_id", r.intParam("component_id"));
        data.addProperty("channel_id", r.intParam("channel_id"));
        data.addProperty("thread_id", r.intParam("thread_id"));
        if (commentId != null) data.addProperty("comment_id", commentId);
        server.live.trigger("event-" + r.intParam("event_id"), event, data);
    }

    /** An invitation from [from]: the invited user's notification of it, and the event on the user's channel "user-{id}". */
    static void friendInvitation(StubServer server, JsonObject from, JsonObject to) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", server.store.nextId("notifications"));
        notification.add("user_id", to.get("id"));
        notification.add("read_at", null);
        notification.addProperty("notify_type", "friends");
        notification.addProperty("notify_subtype", "friends_new_invitation");
        notification.addProperty("target_type", "user");
        notification.add("target_id", from.get("id"));
        notification.addProperty("dl", "https://sephora.example/app/links/friends");
        notification.addProperty("title", "Friend request");
        notification.addProperty("message", Store.text(from, "first_name") + " " + Store.text(from, "last_name") + " wants to be your friend.");
        // The server's clock stands after the user's newest notification (the starting data's dates lie ahead).
        OffsetDateTime now = OffsetDateTime.now();
        for (JsonObject item : server.store.where("notifications", "user_id", Store.text(to, "id"))) {
            OffsetDateTime created = OffsetDateTime.parse(Store.text(item, "created_at"));
            if (!created.isBefore(now)) now = created.plusSeconds(1);
        }
        notification.addProperty("created_at", now.toString());
        server.store.add("notifications", notification);
        server.live.trigger("user-" + Store.text(to, "id"), "friends_new_invitation", new JsonObject());
    }
}
