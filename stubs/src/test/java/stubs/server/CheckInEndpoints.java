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
