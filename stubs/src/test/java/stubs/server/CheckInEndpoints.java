// Stands in for the app's REST server: the organisers' check-in and check-out of an event's attendees.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A check-in is a "check_ins" item {event_id, user_id}; an attendee shows checked_in while one stands. A
 * check-in or check-out is signed with the attendee's QR code (user_hash).
 */
final class CheckInEndpoints {

    private CheckInEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/users/admin", USER,
                r -> FriendsEndpoints.users(store, attendees(store, r.intParam("event_id"), null), r));

        server.on("GET", "events/{event_id}/users/admin/search", USER,
                r -> FriendsEndpoints.users(store, attendees(store, r.intParam("event_id"), r.query("search")), r));

        server.on("POST", "events/{event_id}/checkin/user/{user_uuid}", USER, r -> {
            int eventId = r.intParam("event_id");
            JsonObject user = signed(store, r);
            if (checkIn(store, eventId, user) != null) throw new ApiError(422, "check_in.already_checked_in", "The attendee is checked in already");
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("event_id", eventId);
            checkIn.add("user_id", user.get("id"));
            store.add("check_ins", checkIn);
            return Shapes.as("UserSummaryResponse", view(store, eventId, user));
        });

        server.on("POST", "events/{event_id}/checkout/user/{user_uuid}", USER, r -> {
            int eventId = r.intParam("event_id");
            JsonObject user = signed(store, r);
            JsonObject checkIn = checkIn(store, eventId, user);
            if (checkIn == null) throw new ApiError(422, "check_in.not_checked_in", "The attendee is not checked in");
            store.collection("check_ins").remove(checkIn);
            return Shapes.as("UserSummaryResponse", view(store, eventId, user));
        });

        registerSessions(server, store);
    }

    /**
     * An agenda session's check-ins: "session_check_ins" items {agenda_session_id, user_id}; the session's
     * attendees are its event's, each with checked_in for the session.
     */
    private static void registerSessions(StubServer server, Store store) {
        String users = "events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin";
        server.on("GET", users, USER, r -> FriendsEndpoints.users(store, sessionAttendees(store, r, null), r));
        server.on("GET", users + "/search", USER, r -> FriendsEndpoints.users(store, sessionAttendees(store, r, r.query("search")), r));

        server.on("POST", "events/{event_id}/checkin/agenda_session/{agenda_session_id}/{user_uuid}", USER, r -> {
            int sessionId = r.intParam("agenda_session_id");
            JsonObject user = signed(store, r);
            if (sessionCheckIn(store, sessionId, user) != null) throw new ApiError(422, "check_in.already_checked_in", "The attendee is checked in already");
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("agenda_session_id", sessionId);
            checkIn.add("user_id", user.get("id"));
            store.add("session_check_ins", checkIn);
            return Shapes.as("UserSummaryResponse", sessionView(store, sessionId, user));
        });

        server.on("POST", "events/{event_id}/checkout/agenda_session/{agenda_session_id}/{user_uuid}", USER, r -> {
            int sessionId = r.intParam("agenda_session_id");
            JsonObject user = signed(store, r);
            JsonObject checkIn = sessionCheckIn(store, sessionId, user);
            if (checkIn == null) throw new ApiError(422, "check_in.not_checked_in", "The attendee is not checked in");
            store.collection("session_check_ins").remove(checkIn);
            return Shapes.as("UserSummaryResponse", sessionView(store, sessionId, user));
        });
    }

    private static List<JsonObject> sessionAttendees(Store store, StubServer.Request r, String search) throws ApiError {
        JsonObject session = store.require("agenda_sessions", r.intParam("agenda_session_id"), "agenda_session");
        List<JsonObject> attendees = PeopleEndpoints.attendees(store, r.intParam("event_id"), search);
        for (JsonObject user : attendees) user.addProperty("checked_in", sessionCheckIn(store, session.get("id").getAsInt(), user) != null);
        return attendees;
    }

    private static JsonObject sessionCheckIn(Store store, int sessionId, JsonObject user) {
        for (JsonObject checkIn : store.where("session_check_ins", "agenda_session_id", sessionId)) {
            if (Store.text(checkIn, "user_id").equals(Store.text(user, "id"))) return checkIn;
        }
        return null;
    }

    private static JsonObject sessionView(Store store, int sessionId, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("checked_in", sessionCheckIn(store, sessionId, user) != null);
        return copy;
    }

    /** The event's attendees, each with checked_in. */
    private static List<JsonObject> attendees(Store store, int eventId, String search) {
        List<JsonObject> attendees = PeopleEndpoints.attendees(store, eventId, search);
        for (JsonObject user : attendees) user.addProperty("checked_in", checkIn(store, eventId, user) != null);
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

    private static JsonObject checkIn(Store store, int eventId, JsonObject user) {
        for (JsonObject checkIn : store.where("check_ins", "event_id", eventId)) {
            if (Store.text(checkIn, "user_id").equals(Store.text(user, "id"))) return checkIn;
        }
        return null;
    }

    private static JsonObject view(Store store, int eventId, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("checked_in", checkIn(store, eventId, user) != null);
        return copy;
    }
}
