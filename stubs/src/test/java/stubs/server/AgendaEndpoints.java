// Stands in for the app's REST server: an event's agenda (days, sessions, the user's attendance), the
// user's unavailability in an event, and the partners and resources components.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.OPTIONAL;
import static stubs.server.StubServer.Auth.USER;

/**
 * Attendance is an "attendances" item {user_id, session_id}; a session takes at most its places. An
 * unavailability period is an "unavailability" item {user_id, event_id, start, end}.
 */
final class AgendaEndpoints {

    /** Partner fields that only signed-in users see when the partner is for_logged_contact. */
    static final String[] CONTACT_FIELDS = {"phone_country_code", "phone", "email", "www"};

    private AgendaEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/days", OPTIONAL, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            store.checkAccess(r, event);
            List<JsonObject> days = store.where("agenda_days", "event_id", event.get("id").getAsInt());
            days.sort(Comparator.comparing((JsonObject day) -> Store.text(day, "date")));
            return Shapes.list("AgendaSessionDayResponse", days);
        });

        server.on("GET", "events/{event_id}/components/{agenda_component_id}/agenda_sessions", OPTIONAL, r -> {
            JsonObject component = component(store, r, "agenda_component_id");
            return Shapes.list("AgendaSessionResponse", byStart(store.where("agenda_sessions", "component_id", component.get("id").getAsInt())));
        });

        server.on("GET", "events/{event_id}/components/{agenda_component_id}/agenda_session/{agenda_session_id}", OPTIONAL, r -> {
            JsonObject session = store.require("agenda_sessions", r.intParam("agenda_session_id"), "agenda_session");
            if (session.get("component_id").getAsInt() != component(store, r, "agenda_component_id").get("id").getAsInt()) {
                throw new ApiError(404, "agenda_session.not_found", "No such session in this agenda");
            }
            return Shapes.as("AgendaSessionResponse", session);
        });

        server.on("GET", "agenda_sessions/{agenda_session_id}", OPTIONAL,
                r -> Shapes.as("AgendaSessionResponse", store.require("agenda_sessions", r.intParam("agenda_session_id"), "agenda_session")));

        // Applies every change or none (a full session refuses a new attendee); answers with the
        // user's sessions of the event.
        server.on("POST", "events/{event_id}/attendance/agenda_sessions", USER, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            store.checkAccess(r, event);
            JsonArray changes = r.jsonObject().getAsJsonArray("attendances");
            if (changes == null) throw new ApiError(422, "attendances_missing", "attendances is required");
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonElement change : changes) {
                JsonObject session = store.require("agenda_sessions", change.getAsJsonObject().get("session_id").getAsInt(), "agenda_session");
                if (!eventOf(store, session).equals(event.get("id").getAsString())) {
                    throw new ApiError(404, "agenda_session.not_found", "The session is not in this event");
                }
                if (change.getAsJsonObject().get("is_attending").getAsBoolean() && attendance(store, r.user, session) == null
                        && session.has("places") && attendees(store, session) >= session.get("places").getAsInt()) {
                    throw new ApiError(422, "buy_ticket.session_limit_places_exceeded", "No places left in " + Store.text(session, "name"));
                }
                sessions.add(session);
            }
            for (int i = 0; i < sessions.size(); i++) {
                JsonObject attendance = attendance(store, r.user, sessions.get(i));
                boolean attending = changes.get(i).getAsJsonObject().get("is_attending").getAsBoolean();
                if (attending && attendance == null) {
                    attendance = new JsonObject();
                    attendance.addProperty("user_id", Store.text(r.user, "id"));
                    attendance.add("session_id", sessions.get(i).get("id"));
                    store.add("attendances", attendance);
                } else if (!attending && attendance != null) {
                    store.collection("attendances").remove(attendance);
                }
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject session : store.all("agenda_sessions")) {
                if (eventOf(store, session).equals(event.get("id").getAsString()) && attendance(store, r.user, session) != null) mine.add(session);
            }
            return Shapes.list("AgendaSessionResponse", byStart(mine));
        });

        server.on("GET", "events/{event_id}/users/unavailability", USER,
                r -> Shapes.list("UnavailabilityResponse", unavailability(store, r.user, store.event(r.intParam("event_id")))));

        // The sent periods take the place of the user's periods in the event.
        server.on("POST", "events/{event_id}/users/unavailability", USER, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            JsonArray periods = r.jsonObject().getAsJsonArray("unavailability");
            if (periods == null) throw new ApiError(422, "unavailability_missing", "unavailability is required");
            for (JsonObject old : unavailability(store, r.user, event)) store.collection("unavailability").remove(old);
            for (JsonElement period : periods) {
                JsonObject item = period.getAsJsonObject().deepCopy();
                if (Store.text(item, "start").isEmpty() || Store.text(item, "end").isEmpty()) {
                    throw new ApiError(422, "unavailability.period_invalid", "A period needs a start and an end");
                }
                item.addProperty("user_id", Store.text(r.user, "id"));
                item.add("event_id", event.get("id"));
                store.add("unavailability", item);
            }
            return Shapes.list("UnavailabilityResponse", unavailability(store, r.user, event));
        });

        // Contact details of a for_logged_contact partner go to signed-in users only.
        server.on("GET", "events/{event_id}/components/{component_id}/partner/categories", OPTIONAL, r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject category : byOrder(store.where("partner_categories", "partners_component_id", component(store, r, "component_id").get("id").getAsInt()))) {
                JsonObject view = category.deepCopy();
                JsonArray partners = new JsonArray();
                for (JsonObject partner : byOrder(Store.elements(view.getAsJsonArray("partners")))) {
                    if (r.user == null && partner.get("for_logged_contact").getAsBoolean()) {
                        for (String field : CONTACT_FIELDS) partner.remove(field);
                    }
                    partners.add(partner);
                }
                view.add("partners", partners);
                answer.add(Shapes.as("PartnersCategoryResponse", view));
            }
            return answer;
        });

        server.on("GET", "events/{event_id}/components/{component_id}/www_resources", OPTIONAL, r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject category : byOrder(store.where("resource_categories", "event_component_id", component(store, r, "component_id").get("id").getAsInt()))) {
                JsonObject view = category.deepCopy();
                JsonArray items = new JsonArray();
                for (JsonObject item : byOrder(Store.elements(view.getAsJsonArray("items")))) items.add(item);
                view.add("items", items);
                answer.add(Shapes.as("ResourcesCategoryResponse", view));
            }
            return answer;
        });
    }

    /** The path's component, which must belong to the path's event that the request may see. */
    static JsonObject component(Store store, StubServer.Request r, String param) throws ApiError {
        JsonObject event = store.event(r.intParam("event_id"));
        store.checkAccess(r, event);
        JsonObject component = store.require("components", r.intParam(param), "component");
        if (component.get("event_id").getAsInt() != event.get("id").getAsInt()) {
            throw new ApiError(404, "component.not_found", "The component is not in this event");
        }
        return component;
    }

    private static String eventOf(Store store, JsonObject session) {
        JsonObject component = store.find("components", "id", session.get("component_id"));
        return component == null ? "" : component.get("event_id").getAsString();
    }

    private static JsonObject attendance(Store store, JsonObject user, JsonObject session) {
        for (JsonObject attendance : store.where("attendances", "session_id", session.get("id").getAsInt())) {
            if (Store.text(attendance, "user_id").equals(Store.text(user, "id"))) return attendance;
        }
        return null;
    }

    private static int attendees(Store store, JsonObject session) {
        return store.where("attendances", "session_id", session.get("id").getAsInt()).size();
    }

    private static List<JsonObject> unavailability(Store store, JsonObject user, JsonObject event) {
        List<JsonObject> periods = new ArrayList<>();
        for (JsonObject period : store.where("unavailability", "user_id", Store.text(user, "id"))) {
            if (period.get("event_id").getAsInt() == event.get("id").getAsInt()) periods.add(period);
        }
        periods.sort(Comparator.comparing((JsonObject period) -> Store.text(period, "start")));
        return periods;
    }

    private static List<JsonObject> byStart(List<JsonObject> sessions) {
        sessions.sort(Comparator.comparing((JsonObject session) -> Store.text(session, "start_date")));
        return sessions;
    }

    private static List<JsonObject> byOrder(List<JsonObject> items) {
        items.sort(Comparator.comparingInt((JsonObject item) -> item.get("order").getAsInt()));
        return items;
    }
}
