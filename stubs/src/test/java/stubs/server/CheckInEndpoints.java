// Stands in for the app's REST server: the organisers' check-in and check-out of an event's attendees.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A check-in is a "check_ins" item {event_id, user_id} (a session's: "session_check_ins" {agenda_session_id, user_id});
 * an attendee shows checked_in while one stands. A check-in or check-out is signed with the attendee's QR code (user_hash).
 */
final class CheckInEndpoints {

    private CheckInEndpoints() {
    }

    static void register(StubServer server) {
        register(server, "events/{event_id}/users/admin", "user", "event_id", "check_ins", null);
        register(server, "events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin",
                "agenda_session/{agenda_session_id}", "agenda_session_id", "session_check_ins", "agenda_sessions");
    }

    /**
     * The attendees at [users] (and its search), each with checked_in, and the check-in and check-out at
     * events/{event_id}/check(in|out)/[target]/{user_uuid}: a check-in is a [table] item {[key], user_id} for the
     * path's [key] (the event, or an agenda session: the attendees are its event's), which must stand in [owners]
     * where one is named.
     */
    private static void register(StubServer server, String users, String target, String key, String table, String owners) {
        Store store = server.store;
        server.on("GET", users, USER, r -> FriendsEndpoints.users(store, attendees(store, r, key, table, owners, null), r));
        server.on("GET", users + "/search", USER,
                r -> FriendsEndpoints.users(store, attendees(store, r, key, table, owners, r.query("search")), r));

        server.on("POST", "events/{event_id}/checkin/" + target + "/{user_uuid}", USER, r -> {
            int id = r.intParam(key);
            JsonObject user = signed(store, r);
            if (checkIn(store, table, key, id, user) != null) throw new ApiError(422, "check_in.already_checked_in", "The attendee is checked in already");
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty(key, id);
            checkIn.add("user_id", user.get("id"));
            store.add(table, checkIn);
            return Shapes.as("UserSummaryResponse", view(store, table, key, id, user));
        });

        server.on("POST", "events/{event_id}/checkout/" + target + "/{user_uuid}", USER, r -> {
            int id = r.intParam(key);
            JsonObject user = signed(store, r);
            JsonObject checkIn = checkIn(store, table, key, id, user);
            if (checkIn == null) throw new ApiError(422, "check_in.not_checked_in", "The attendee is not checked in");
            store.collection(table).remove(checkIn);
            return Shapes.as("UserSummaryResponse", view(store, table, key, id, user));
        });
    }

    /** The event's attendees, each with checked_in for the path's [key]. */
    private static List<JsonObject> attendees(Store store, StubServer.Request r, String key, String table, String owners, String search)
            throws ApiError {
        int id = r.intParam(key);
        if (owners != null) store.require(owners, id, key.replace("_id", ""));
        List<JsonObject> attendees = PeopleEndpoints.attendees(store, r.intParam("event_id"), search);
        for (JsonObject user : attendees) user.addProperty("checked_in", checkIn(store, table, key, id, user) != null);
        return attendees;
    }

    /** The path's attendee, whose QR code the body's user_hash must be. */
    private static JsonObject signed(Store store, StubServer.Request r) throws ApiError {
        JsonObject user = FriendsEndpoints.userByToken(store, r.params.get("user_uuid"));
        if (!Store.text(user, "qr_code").equals(r.field("user_hash"))) {
            throw new ApiError(422, "check_in.invalid_user_hash", "The user hash does not match the attendee");
        }
        return user;
    }

    private static JsonObject checkIn(Store store, String table, String key, int id, JsonObject user) {
        for (JsonObject checkIn : store.where(table, key, id)) {
            if (Store.text(checkIn, "user_id").equals(Store.text(user, "id"))) return checkIn;
        }
        return null;
    }

    private static JsonObject view(Store store, String table, String key, int id, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("checked_in", checkIn(store, table, key, id, user) != null);
        return copy;
    }
}
