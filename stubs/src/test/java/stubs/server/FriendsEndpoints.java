// Stands in for the app's REST server: the friends endpoints (friends pages, search, people you may know,
// friends changed since a time, invitations sent, accepted, declined or cancelled, removing a friend).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * Friendships stand in each user's friend_ids, with the time each began (epoch milliseconds) in
 * friend_since; an invitation is a "friend_invitations" item {from_user_id, to_user_id}. Users are
 * named in paths and fields by uuid or id. The lists page by max_id as the event lists do.
 */
final class FriendsEndpoints {

    /** Page size when the request gives no limit. */
    static final int PAGE = 20;

    private FriendsEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "friends", USER, r -> users(store, friends(store, r.user, null), r));

        server.on("GET", "friends/search", USER, r -> users(store, friends(store, r.user, r.query("search")), r));

        // Users who share an event with the user and are neither friends nor invited either way.
        server.on("GET", "friends/you_may_know", USER, r -> {
            List<JsonObject> known = new ArrayList<>();
            for (JsonObject user : store.all("users")) {
                if (user == r.user || isFriend(r.user, user) || invitation(store, r.user, user) != null
                        || invitation(store, user, r.user) != null) continue;
                for (JsonElement eventId : user.getAsJsonArray("event_ids")) {
                    if (Store.contains(r.user.getAsJsonArray("event_ids"), eventId)) {
                        known.add(user);
                        break;
                    }
                }
            }
            return users(store, known, r);
        });

        // Friends whose friendship began after the timestamp (all friends without one); no paging.
        server.on("GET", "friends/update", USER, r -> {
            String timestamp = r.query("timestamp");
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject friend : friends(store, r.user, null)) {
                if (timestamp == null || since(r.user, friend) > Long.parseLong(timestamp)) changed.add(friend);
            }
            JsonObject answer = new JsonObject();
            answer.add("users", Shapes.list("UserSummaryResponse", changed));
            answer.add("meta", meta(false));
            return answer;
        });

        server.on("GET", "friends/pending", USER, r -> {
            List<JsonObject> received = new ArrayList<>();
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject invitation : store.all("friend_invitations")) {
                if (Store.text(invitation, "to_user_id").equals(id(r.user))) received.add(user(store, invitation, "from_user_id"));
                if (Store.text(invitation, "from_user_id").equals(id(r.user))) sent.add(user(store, invitation, "to_user_id"));
            }
            return invitations(received, sent);
        });

        // Answers with the invitation made: the invited user among requested_friends.
        server.on("POST", "friends", USER, r -> {
            JsonObject other = userByToken(store, CoreEndpoints.required(r, "user_identity_token"));
            if (other == r.user || isFriend(r.user, other)) throw new ApiError(422, "friends.already_friends", "Already friends");
            if (invitation(store, r.user, other) == null) {
                JsonObject invitation = new JsonObject();
                invitation.addProperty("from_user_id", id(r.user));
                invitation.addProperty("to_user_id", id(other));
                store.add("friend_invitations", invitation);
                LiveEvents.friendInvitation(server, r.user, other);
            }
            return invitations(new ArrayList<>(), List.of(other));
        });

        // Answers with the invitation accepted: its sender among pending_friends.
        server.on("PATCH", "friends/accept/{user_identity_token}", USER, r -> {
            JsonObject other = userByToken(store, r.params.get("user_identity_token"));
            JsonObject invitation = invitation(store, other, r.user);
            if (invitation == null) throw new ApiError(404, "friend_invitation.not_found", "No invitation from this user");
            store.collection("friend_invitations").remove(invitation);
            befriend(r.user, other);
            befriend(other, r.user);
            return invitations(List.of(other), new ArrayList<>());
        });

        // Declines an invitation received, or cancels one sent; answers with it in its list.
        server.on("PATCH", "friends/decline/{user_identity_token}", USER, r -> {
            JsonObject other = userByToken(store, r.params.get("user_identity_token"));
            JsonObject received = invitation(store, other, r.user);
            JsonObject sent = invitation(store, r.user, other);
            if (received == null && sent == null) throw new ApiError(404, "friend_invitation.not_found", "No invitation with this user");
            store.collection("friend_invitations").remove(received == null ? sent : received);
            return received != null ? invitations(List.of(other), new ArrayList<>()) : invitations(new ArrayList<>(), List.of(other));
        });

        // Answers with the friends left.
        server.on("PATCH", "friends/remove/{user_identity_token}", USER, r -> {
            JsonObject other = userByToken(store, r.params.get("user_identity_token"));
            if (!isFriend(r.user, other)) throw new ApiError(404, "friend.not_found", "Not a friend");
            unfriend(r.user, other);
            unfriend(other, r.user);
            return Shapes.list("UserSummaryResponse", friends(store, r.user, null));
        });
    }

    /** The user's friends, those whose full name holds the search when one is given. */
    static List<JsonObject> friends(Store store, JsonObject user, String search) {
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject other : store.all("users")) {
            String name = (Store.text(other, "first_name") + " " + Store.text(other, "last_name")).toLowerCase(Locale.ROOT);
            if (isFriend(user, other) && (search == null || name.contains(search.trim().toLowerCase(Locale.ROOT)))) friends.add(other);
        }
        return friends;
    }

    /** One page ({users, meta}) of the items, by the request's limit and max_id. */
    static JsonObject users(Store store, List<JsonObject> items, StubServer.Request r) throws ApiError {
        Integer limit = r.queryInt("limit");
        List<JsonObject> page = Store.page(items, r.queryInt("max_id"), limit == null ? PAGE : limit);
        JsonObject answer = new JsonObject();
        answer.add("users", Shapes.list("UserSummaryResponse", page));
        answer.add("meta", meta(!page.isEmpty() && !Store.page(items, page.get(page.size() - 1).get("id").getAsInt(), 1).isEmpty()));
        return answer;
    }

    static JsonObject meta(boolean isMore) {
        JsonObject meta = new JsonObject();
        meta.addProperty("is_more", isMore);
        return meta;
    }

    static JsonObject userByToken(Store store, String token) throws ApiError {
        JsonObject user = store.find("users", "uuid", token);
        return user != null ? user : store.require("users", token, "user");
    }

    private static JsonObject invitations(List<JsonObject> pending, List<JsonObject> requested) {
        JsonObject answer = new JsonObject();
        answer.add("pending_friends", Shapes.list("UserSummaryResponse", pending));
        answer.add("requested_friends", Shapes.list("UserSummaryResponse", requested));
        return answer;
    }

    private static JsonObject invitation(Store store, JsonObject from, JsonObject to) {
        for (JsonObject invitation : store.where("friend_invitations", "from_user_id", id(from))) {
            if (Store.text(invitation, "to_user_id").equals(id(to))) return invitation;
        }
        return null;
    }

    private static JsonObject user(Store store, JsonObject invitation, String field) {
        return store.find("users", "id", Store.text(invitation, field));
    }

    private static String id(JsonObject user) {
        return Store.text(user, "id");
    }

    private static boolean isFriend(JsonObject user, JsonObject other) {
        return Store.contains(user.getAsJsonArray("friend_ids"), other.get("id"));
    }

    private static long since(JsonObject user, JsonObject friend) {
        JsonObject since = user.getAsJsonObject("friend_since");
        return since == null || !since.has(id(friend)) ? 0 : since.get(id(friend)).getAsLong();
    }

    private static void befriend(JsonObject user, JsonObject friend) {
        if (!user.has("friend_ids")) user.add("friend_ids", new JsonArray());
        if (!user.has("friend_since")) user.add("friend_since", new JsonObject());
        user.getAsJsonArray("friend_ids").add(friend.get("id"));
        user.getAsJsonObject("friend_since").addProperty(id(friend), System.currentTimeMillis());
    }

    private static void unfriend(JsonObject user, JsonObject friend) {
        JsonArray ids = user.getAsJsonArray("friend_ids");
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(id(friend))) ids.remove(i);
        }
        if (user.has("friend_since")) user.getAsJsonObject("friend_since").remove(id(friend));
    }
}
