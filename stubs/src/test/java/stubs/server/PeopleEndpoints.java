// Stands in for the app's REST server: the people endpoints (an event's attendees, a session's attendees,
// their searches, the event's profile tags, and the speakers of a speakers component).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.server.StubServer.Auth.OPTIONAL;
import static stubs.server.StubServer.Auth.USER;

/**
 * An event's attendees are the users whose event_ids hold it; a session's, the users with an attendance
 * of it. A "profile_tags" item {id, event_id, hex, value, user_ids} is a tag of the event that the users
 * it names carry: each attendee is sent with the tags of the event that it carries.
 */
final class PeopleEndpoints {

    private PeopleEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/users", USER,
                r -> FriendsEndpoints.users(store, attendees(store, r.intParam("event_id"), null), r));

        server.on("GET", "events/{event_id}/users/search", USER,
                r -> FriendsEndpoints.users(store, attendees(store, r.intParam("event_id"), r.query("search")), r));

        server.on("GET", "events/{event_id}/attendance/agenda_sessions/{agenda_session_id}", USER,
                r -> FriendsEndpoints.users(store, sessionAttendees(store, r, null), r));

        server.on("GET", "events/{event_id}/attendance/agenda_sessions/{agenda_session_id}/search", USER,
                r -> FriendsEndpoints.users(store, sessionAttendees(store, r, r.query("search")), r));

        // The speakers of a speakers component, each with the agenda sessions it speaks at.
        server.on("GET", "events/{event_id}/components/{speakers_component_id}/speakers", OPTIONAL, r -> {
            JsonArray speakers = new JsonArray();
            for (JsonObject speaker : store.where("speakers", "component_id", r.intParam("speakers_component_id"))) {
                speakers.add(speaker(store, speaker));
            }
            return speakers;
        });

        server.on("GET", "events/{event_id}/components/{speakers_component_id}/speaker/{speaker_id}", OPTIONAL,
                r -> speaker(store, store.require("speakers", r.intParam("speaker_id"), "speaker")));

        server.on("GET", "events/{event_id}/tags/tag_users", USER,
                r -> Shapes.list("ProfileTagResponse", store.where("profile_tags", "event_id", r.intParam("event_id"))));
    }

    /** The event's attendees, with the event's tags each carries; those whose full name holds the search when one is given. */
    static List<JsonObject> attendees(Store store, int eventId, String search) {
        List<JsonObject> attendees = new ArrayList<>();
        for (JsonObject user : store.all("users")) {
            if (Store.contains(user.getAsJsonArray("event_ids"), new JsonPrimitive(eventId)) && matches(user, search)) {
                attendees.add(withTags(store, user, eventId));
            }
        }
        return attendees;
    }

    private static List<JsonObject> sessionAttendees(Store store, StubServer.Request r, String search) throws StubServer.ApiError {
        int eventId = r.intParam("event_id");
        List<JsonObject> attendees = new ArrayList<>();
        for (JsonObject attendance : store.where("attendances", "session_id", r.intParam("agenda_session_id"))) {
            JsonObject user = store.find("users", "id", Store.text(attendance, "user_id"));
            if (user != null && matches(user, search)) attendees.add(withTags(store, user, eventId));
        }
        return attendees;
    }

    /** The speaker with agenda_session_ids: the sessions whose speaker_ids hold it. */
    private static JsonObject speaker(Store store, JsonObject speaker) {
        JsonObject copy = speaker.deepCopy();
        JsonArray sessionIds = new JsonArray();
        for (JsonObject session : store.all("agenda_sessions")) {
            if (Store.contains(session.getAsJsonArray("speaker_ids"), speaker.get("id"))) sessionIds.add(session.get("id"));
        }
        copy.add("agenda_session_ids", sessionIds);
        return copy;
    }

    private static boolean matches(JsonObject user, String search) {
        String name = (Store.text(user, "first_name") + " " + Store.text(user, "last_name")).toLowerCase(Locale.ROOT);
        return search == null || name.contains(search.trim().toLowerCase(Locale.ROOT));
    }

    private static JsonObject withTags(Store store, JsonObject user, int eventId) {
        JsonObject copy = user.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonObject tag : store.where("profile_tags", "event_id", eventId)) {
            if (Store.contains(tag.getAsJsonArray("user_ids"), user.get("id"))) tags.add(tag);
        }
        copy.add("tags", tags);
        return copy;
    }
}
