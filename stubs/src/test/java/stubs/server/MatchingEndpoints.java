// Stands in for the app's REST server: business matching (a component's meeting sessions, the user's
// meetings and invitations, suggested slots and free places, creating, accepting, declining,
// rescheduling and cancelling a meeting, joining its video call).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A meeting session is a "matching_sessions" item {component_id, time_start, time_end, time_period
 * (minutes), place_ids, day_id}; its slots are time_period long. A meeting is a "matching_meetings"
 * item {component_id, from_user_id, to_user_id, place_id, time_start, time_end, status: pending,
 * accepted or declined, message}. Only the invited user accepts or declines; either user
 * reschedules (the other one is then invited) or cancels. A slot is free for a user who has no
 * meeting (but a declined one) and no unavailability period overlapping it.
 */
final class MatchingEndpoints {

    private MatchingEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shapes.model("MeetingSessionResponse", "id", "component_id", "title", "order", "time_start", "time_end",
                "time_period", "places:TagResponse", "session_day:AgendaSessionDayResponse");
        Shapes.model("TagResponse", "id", "hex", "value");
        Shapes.model("PelraVanMeetingResponse", "status", "id", "component_id", "meeting_session_id", "from_user_id",
                "to_user_id", "time_start", "time_end", "message", "custom_place_name");
        Shapes.model("PelraVanMeetingSuggestionResponse", "session_id", "day:AgendaSessionDayResponse", "time_start",
                "time_end", "places:TagResponse");
        String base = "events/{event_id}/components/{component_id}/business_matching";

        server.on("GET", base, USER, r -> {
            List<JsonObject> sessions = store.where("matching_sessions", "component_id", component(store, r));
            sessions.sort(Comparator.comparingInt((JsonObject session) -> session.get("order").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject session : sessions) {
                JsonObject view = session.deepCopy();
                view.add("places", places(store, session, null, null));
                view.add("session_day", store.find("agenda_days", "id", session.get("day_id")));
                answer.add(Shapes.as("MeetingSessionResponse", view));
            }
            return answer;
        });

        server.on("GET", base + "/invitations", USER, r -> {
            int componentId = component(store, r);
            JsonArray ingoing = new JsonArray();
            JsonArray outgoing = new JsonArray();
            for (JsonObject meeting : store.where("matching_meetings", "component_id", componentId)) {
                if (Store.text(meeting, "to_user_id").equals(id(r.user))) ingoing.add(Shapes.as("PelraVanMeetingResponse", meeting));
                if (Store.text(meeting, "from_user_id").equals(id(r.user))) outgoing.add(Shapes.as("PelraVanMeetingResponse", meeting));
            }
            JsonObject answer = new JsonObject();
            answer.add("ingoing", ingoing);
            answer.add("outgoing", outgoing);
            return answer;
        });

        // Slots of the component's sessions free for both users (common_part) and free for the user only
        // (mismatched_list), each with the places nobody has booked then.
        server.on("GET", base + "/suggested_availability", USER, r -> {
            int componentId = component(store, r);
            JsonObject other = user(store, r.query("to_user"));
            JsonArray common = new JsonArray();
            JsonArray mismatched = new JsonArray();
            for (JsonObject session : store.where("matching_sessions", "component_id", componentId)) {
                long period = session.get("time_period").getAsLong() * 60;
                OffsetDateTime end = time(Store.text(session, "time_end"));
                for (OffsetDateTime start = time(Store.text(session, "time_start")); !start.plusSeconds(period).isAfter(end);
                     start = start.plusSeconds(period)) {
                    OffsetDateTime slotEnd = start.plusSeconds(period);
                    if (!isFree(store, r.user, componentId, start, slotEnd)) continue;
                    JsonObject slot = new JsonObject();
                    slot.add("session_id", session.get("id"));
                    slot.add("day", store.find("agenda_days", "id", session.get("day_id")));
                    slot.addProperty("time_start", start.toString());
                    slot.addProperty("time_end", slotEnd.toString());
                    slot.add("places", places(store, session, start, slotEnd));
                    (isFree(store, other, componentId, start, slotEnd) ? common : mismatched)
                            .add(Shapes.as("PelraVanMeetingSuggestionResponse", slot));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("common_part", common);
            answer.add("mismatched_list", mismatched);
            return answer;
        });

        // The places of the component that nobody has booked in the given time, as one suggestion.
        server.on("GET", base + "/free_places", USER, r -> {
            int componentId = component(store, r);
            OffsetDateTime start = time(r.query("time_start"));
            OffsetDateTime end = time(r.query("time_end"));
            JsonObject slot = new JsonObject();
            slot.addProperty("session_id", 0);
            // The day is that of the component's session on the same date.
            for (JsonObject session : store.where("matching_sessions", "component_id", componentId)) {
                OffsetDateTime sessionStart = time(Store.text(session, "time_start"));
                if (sessionStart.toLocalDate().equals(start.withOffsetSameInstant(sessionStart.getOffset()).toLocalDate())) {
                    slot.add("day", store.find("agenda_days", "id", session.get("day_id")));
                }
            }
            slot.addProperty("time_start", r.query("time_start"));
            slot.addProperty("time_end", r.query("time_end"));
            JsonArray places = new JsonArray();
            for (JsonObject place : store.where("matching_places", "component_id", componentId)) {
                if (placeFree(store, place, start, end)) places.add(place);
            }
            slot.add("places", places);
            JsonArray slots = new JsonArray();
            slots.add(Shapes.as("PelraVanMeetingSuggestionResponse", slot));
            JsonObject answer = new JsonObject();
            answer.add("common_part", isFree(store, user(store, r.query("to_user")), componentId, start, end) ? slots : new JsonArray());
            answer.add("mismatched_list", new JsonArray());
            return answer;
        });

        server.on("POST", base + "/meeting", USER, r -> {
            int componentId = component(store, r);
            JsonObject other = user(store, r.field("to_user"));
            if (other == r.user) throw new ApiError(422, "meeting.same_user", "A meeting needs another user");
            JsonObject meeting = new JsonObject();
            meeting.addProperty("id", store.nextId("matching_meetings"));
            meeting.addProperty("component_id", componentId);
            meeting.addProperty("from_user_id", id(r.user));
            meeting.addProperty("to_user_id", id(other));
            meeting.addProperty("status", "pending");
            schedule(store, r, meeting);
            return Shapes.as("PelraVanMeetingResponse", store.add("matching_meetings", meeting));
        });

        server.on("POST", base + "/meeting/{meeting_id}/accept", USER, r -> {
            JsonObject meeting = meeting(store, r, true);
            schedule(store, r, meeting);
            meeting.addProperty("status", "accepted");
            return Shapes.as("PelraVanMeetingResponse", meeting);
        });

        server.on("POST", base + "/meeting/{meeting_id}/decline", USER, r -> {
            JsonObject meeting = meeting(store, r, true);
            meeting.addProperty("status", "declined");
            return Shapes.as("PelraVanMeetingResponse", meeting);
        });

        // The new time goes to the other user as an invitation.
        server.on("POST", base + "/meeting/{meeting_id}/reschedule", USER, r -> {
            JsonObject meeting = meeting(store, r, false);
            String other = Store.text(meeting, "from_user_id").equals(id(r.user)) ? Store.text(meeting, "to_user_id")
                    : Store.text(meeting, "from_user_id");
            schedule(store, r, meeting);
            meeting.addProperty("from_user_id", id(r.user));
            meeting.addProperty("to_user_id", other);
            meeting.addProperty("status", "pending");
            return Shapes.as("PelraVanMeetingResponse", meeting);
        });

        server.on("DELETE", base + "/meeting/{meeting_id}", USER, r -> {
            store.collection("matching_meetings").remove(meeting(store, r, false));
            return JsonNull.INSTANCE;
        });

        // Joining a call is recorded as a "video_calls" item {from_user_id, to_user_id}.
        server.on("POST", base + "/joined_video", USER, r -> {
            component(store, r);
            return joinVideo(store, r);
        });
        server.on("POST", "joined_video", USER, r -> joinVideo(store, r));

        // The attendees one may meet: the event's attendees but the user, paged by max_id.
        String users = "events/{event_id}/components/{component_id}/users_with_access";
        server.on("GET", users, USER, r -> FriendsEndpoints.users(store, withAccess(store, r, null), r));
        server.on("GET", users + "/search", USER, r -> FriendsEndpoints.users(store, withAccess(store, r, r.query("search")), r));
    }

    private static List<JsonObject> withAccess(Store store, StubServer.Request r, String search) throws ApiError {
        component(store, r);
        List<JsonObject> attendees = PeopleEndpoints.attendees(store, r.intParam("event_id"), search);
        attendees.removeIf(user -> Store.text(user, "id").equals(id(r.user)));
        return attendees;
    }

    private static JsonElement joinVideo(Store store, StubServer.Request r) throws ApiError {
        JsonObject call = new JsonObject();
        call.addProperty("from_user_id", id(r.user));
        call.addProperty("to_user_id", id(user(store, r.query("user_identity_token"))));
        store.add("video_calls", call);
        return JsonNull.INSTANCE;
    }

    /** The id of the path's business matching component, which the user may see. */
    private static int component(Store store, StubServer.Request r) throws ApiError {
        return AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
    }

    /** The path's meeting of the component, of which the user is the invited one or, unless invitedOnly, the sender. */
    private static JsonObject meeting(Store store, StubServer.Request r, boolean invitedOnly) throws ApiError {
        JsonObject meeting = store.require("matching_meetings", r.intParam("meeting_id"), "meeting");
        if (meeting.get("component_id").getAsInt() != component(store, r)) {
            throw new ApiError(404, "meeting.not_found", "No such meeting in this component");
        }
        boolean invited = Store.text(meeting, "to_user_id").equals(id(r.user));
        if (!invited && (invitedOnly || !Store.text(meeting, "from_user_id").equals(id(r.user)))) {
            throw new ApiError(403, "meeting.not_allowed", "Only the invited user may do this");
        }
        return meeting;
    }

    /** Sets the sent time, place and message on the meeting; the place must be free then. */
    private static void schedule(Store store, StubServer.Request r, JsonObject meeting) throws ApiError {
        String start = r.field("time_start");
        String end = r.field("time_end");
        if (start == null || end == null || !time(start).isBefore(time(end))) {
            throw new ApiError(422, "meeting.time_invalid", "A meeting needs a start before its end");
        }
        meeting.addProperty("time_start", start);
        meeting.addProperty("time_end", end);
        String placeId = r.field("place_id");
        if (placeId != null) {
            JsonObject place = store.require("matching_places", Integer.valueOf(placeId), "place");
            meeting.remove("place_id");
            if (!placeFree(store, place, time(start), time(end))) throw new ApiError(422, "meeting.place_taken", "The place is taken then");
            meeting.add("place_id", place.get("id"));
        }
        String customPlace = r.field("custom_place_name");
        if (customPlace != null) meeting.addProperty("custom_place_name", customPlace);
        String sessionId = r.field("session_id");
        if (sessionId != null) meeting.addProperty("meeting_session_id", Integer.valueOf(sessionId));
        String message = r.field("message");
        if (message != null) meeting.addProperty("message", message);
    }

    private static JsonArray places(Store store, JsonObject session, OffsetDateTime start, OffsetDateTime end) {
        JsonArray places = new JsonArray();
        for (JsonElement placeId : session.getAsJsonArray("place_ids")) {
            JsonObject place = store.find("matching_places", "id", placeId);
            if (place != null && (start == null || placeFree(store, place, start, end))) places.add(place);
        }
        return places;
    }

    private static boolean placeFree(Store store, JsonObject place, OffsetDateTime start, OffsetDateTime end) {
        for (JsonObject meeting : store.where("matching_meetings", "place_id", place.get("id"))) {
            if (!"declined".equals(Store.text(meeting, "status")) && overlaps(meeting, "time_start", "time_end", start, end)) return false;
        }
        return true;
    }

    /** No meeting (but a declined one) and no unavailability period of the user overlaps the time. */
    static boolean isFree(Store store, JsonObject user, int componentId, OffsetDateTime start, OffsetDateTime end) {
        for (JsonObject meeting : store.where("matching_meetings", "component_id", componentId)) {
            boolean party = Store.text(meeting, "from_user_id").equals(id(user)) || Store.text(meeting, "to_user_id").equals(id(user));
            if (party && !"declined".equals(Store.text(meeting, "status")) && overlaps(meeting, "time_start", "time_end", start, end)) return false;
        }
        for (JsonObject period : store.where("unavailability", "user_id", id(user))) {
            if (overlaps(period, "start", "end", start, end)) return false;
        }
        return true;
    }

    private static boolean overlaps(JsonObject item, String startField, String endField, OffsetDateTime start, OffsetDateTime end) {
        String from = Store.text(item, startField);
        String to = Store.text(item, endField);
        return !from.isEmpty() && !to.isEmpty() && time(from).isBefore(end) && time(to).isAfter(start);
    }

    private static OffsetDateTime time(String text) {
        try {
            return OffsetDateTime.parse(text);
        } catch (RuntimeException e) {
            return ZonedDateTime.parse(text.replace(' ', 'T')).toOffsetDateTime();
        }
    }

    private static JsonObject user(Store store, String idOrUuid) throws ApiError {
        JsonObject user = store.find("users", "id", idOrUuid);
        if (user == null) user = store.find("users", "uuid", idOrUuid);
        if (user == null) throw new ApiError(404, "user.not_found", "No such user: " + idOrUuid);
        return user;
    }

    private static String id(JsonObject user) {
        return Store.text(user, "id");
    }
}
