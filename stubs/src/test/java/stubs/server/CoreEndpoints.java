// Stands in for the app's REST server: the endpoints that the start and the dashboard call (init, sign
// in / up / out, token refresh, current user, my events, event lists and search, one event, components).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.OPTIONAL;
import static stubs.server.StubServer.Auth.PUBLIC;
import static stubs.server.StubServer.Auth.USER;

/** One handler per endpoint of api/MeetingApi.kt; each later job adds its own class like this one. */
final class CoreEndpoints {

    /** Radius of the nearby-events list (lat and lon given). */
    static final double NEARBY_KM = 100;

    private CoreEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "init", OPTIONAL, r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject type : store.all("event_types")) {
                JsonObject group = type.deepCopy();
                group.add("events", listOf(Store.page(publishedEvents(store, type.get("id").getAsInt()), null, Store.EVENTS_PAGE)));
                groups.add(Shapes.as("InitResponse", group));
            }
            return groups;
        });

        server.on("POST", "sign_in", PUBLIC, r -> {
            String email = required(r, "email");
            String password = required(r, "password");
            JsonObject user = store.userByEmail(email);
            if (user == null || !password.equals(Store.text(user, "password"))) {
                throw new ApiError(401, "sign_in.invalid_credentials", "Wrong e-mail or password");
            }
            if (user.has("email_confirmed") && !user.get("email_confirmed").getAsBoolean()) {
                throw new ApiError(401, "sign_in.email_not_confirmed", "Confirm your e-mail address first");
            }
            if (!user.get("gdpr").getAsBoolean()) {
                if (!"true".equals(r.field("gdpr"))) throw new ApiError(403, "sign_in.no_gdpr", "Accept the privacy terms to sign in");
                user.addProperty("gdpr", true);
            }
            return Shapes.as("LoginResponse", store.issueToken(user));
        });

        server.on("POST", "sign_up", PUBLIC, r -> {
            JsonObject body = r.jsonObject();
            for (String field : new String[] {"first_name", "last_name", "email", "password"}) {
                if (Store.text(body, field).trim().isEmpty()) throw new ApiError(422, "sign_up." + field + "_missing", field + " is required");
            }
            String email = Store.text(body, "email").trim();
            if (store.userByEmail(email) != null) throw new ApiError(422, "sign_up.email_taken", "This e-mail is already registered");
            int id = store.nextId("users");
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(id));
            user.addProperty("uuid", "user-" + id);
            user.addProperty("email", email);
            user.addProperty("password", Store.text(body, "password"));
            user.addProperty("gdpr", true);
            user.addProperty("first_name", Store.text(body, "first_name"));
            user.addProperty("last_name", Store.text(body, "last_name"));
            user.addProperty("qr_code", "QR-USER-" + id);
            JsonArray eventIds = new JsonArray();
            JsonElement extra = body.get("additional_params");
            if (extra != null && extra.isJsonObject() && extra.getAsJsonObject().has("event_id")) {
                eventIds.add(store.event(extra.getAsJsonObject().get("event_id").getAsInt()).get("id"));
            }
            user.add("event_ids", eventIds);
            user.add("friend_ids", new JsonArray());
            user.add("tags", new JsonArray());
            user.addProperty("email_confirmed", false);
            store.add("users", user);
            throw new ApiError(403, "user.email_need_to_be_confirmed", "We sent you an e-mail: confirm your address to sign in");
        });

        // The path the app's token service posts to; TokenInterceptor skips its refresh for "/api/v1/tokens".
        server.on("POST", "tokens", PUBLIC, r -> Shapes.as("LoginResponse", store.refresh(r.field("refresh_token"))));

        server.on("DELETE", "sign_out", USER, r -> {
            store.revoke(r.token);
            return success();
        });

        // The device's push token; the server would send the user's pushes to it.
        server.on("POST", "user/add_firebase_token", USER, r -> {
            String token = required(r, "firebase_token");
            if (!r.user.has("firebase_tokens")) r.user.add("firebase_tokens", new JsonArray());
            if (!Store.contains(r.user.getAsJsonArray("firebase_tokens"), new JsonPrimitive(token))) {
                r.user.getAsJsonArray("firebase_tokens").add(token);
            }
            return success();
        });

        server.on("GET", "current_user", USER, r -> Shapes.as("UserResponse", store.userView(r.user, r.user)));

        server.on("GET", "user/{user_identity_token}", USER, r -> {
            String key = r.params.get("user_identity_token");
            JsonObject user = store.find("users", "uuid", key);
            if (user == null) user = store.require("users", key, "user");
            return Shapes.as("UserResponse", store.userView(user, r.user));
        });

        server.on("GET", "my_events", USER, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject event : store.all("events")) {
                if (Store.contains(r.user.getAsJsonArray("event_ids"), event.get("id"))) mine.add(event);
            }
            return Shapes.list("EventResponse", mine);
        });

        server.on("GET", "events", OPTIONAL, r -> {
            List<JsonObject> events = publishedEvents(store, r.queryInt("type_id"));
            String lat = r.query("lat");
            String lon = r.query("lon");
            if (lat != null && lon != null) {
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject event : events) {
                    if (km(Double.parseDouble(lat), Double.parseDouble(lon), event.get("latitude").getAsDouble(),
                            event.get("longitude").getAsDouble()) <= NEARBY_KM) near.add(event);
                }
                events = near;
            }
            Integer limit = r.queryInt("limit");
            return Shapes.wrap("EventListResponse", "events",
                    Store.page(events, r.queryInt("max_id"), limit == null ? Store.EVENTS_PAGE : limit));
        });

        server.on("GET", "events/text", OPTIONAL, r -> {
            String text = String.valueOf(r.query("text")).trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject event : publishedEvents(store, r.queryInt("type_id"))) {
                String haystack = (Store.text(event, "name") + "\n" + Store.text(event, "short_name") + "\n"
                        + Store.text(event, "city") + "\n" + Store.text(event, "location") + "\n"
                        + Store.text(event, "description")).toLowerCase(Locale.ROOT);
                if (haystack.contains(text)) found.add(event);
            }
            return Shapes.wrap("SearchEventsResponse", "events", Store.page(found, r.queryInt("max_id"), Store.EVENTS_PAGE));
        });

        server.on("GET", "events/{event_id}", OPTIONAL, r -> Shapes.as("EventResponse", store.event(r.intParam("event_id"))));

        server.on("GET", "events/{event_id}/components", OPTIONAL, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            store.checkAccess(r, event);
            List<JsonObject> components = store.where("components", "event_id", event.get("id").getAsInt());
            components.sort(Comparator.comparingInt((JsonObject c) -> c.get("order").getAsInt()));
            return Shapes.list("RestComponent", components);
        });

        // The code comes in the AccessCode header; a signed-in user keeps the access for later calls.
        server.on("POST", "events/{event_id}/check_access_code", OPTIONAL, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            String code = Store.text(event, "access_code");
            String sent = r.header("AccessCode");
            if (code.isEmpty()) return null;
            if (sent == null || sent.isEmpty()) throw new ApiError(403, "user_access.access_code_missing", "Enter the access code");
            if (!code.equals(sent)) throw new ApiError(403, "user_access.access_code_invalid", "The access code is wrong");
            if (r.user != null) {
                if (!r.user.has("access_event_ids")) r.user.add("access_event_ids", new JsonArray());
                if (!Store.contains(r.user.getAsJsonArray("access_event_ids"), event.get("id"))) {
                    r.user.getAsJsonArray("access_event_ids").add(event.get("id"));
                }
            }
            return null;
        });

        // One {event_id, status} per event, "error" for an unknown or unpublished one. Joining an event
        // behind an access code needs the access (check_access_code or the AccessCode header); an event
        // with a whitelist takes only the users on it. Nothing is joined when one is refused.
        server.on("POST", "events/join", USER, r -> {
            JsonArray results = new JsonArray();
            List<JsonObject> joined = new ArrayList<>();
            for (JsonElement id : r.jsonObject().getAsJsonArray("event_ids")) {
                JsonObject event = store.find("events", "id", id.getAsString());
                JsonObject result = new JsonObject();
                result.add("event_id", id);
                if (event == null || !event.get("is_published").getAsBoolean()) {
                    result.addProperty("status", "error");
                } else {
                    if (!Store.contains(r.user.getAsJsonArray("event_ids"), event.get("id"))) {
                        store.checkAccess(r, event);
                        if (event.has("whitelist") && !Store.contains(event.getAsJsonArray("whitelist"), r.user.get("id"))) {
                            throw new ApiError(403, "not_authorized_with_whitelist", "Ask the organisers to let you join " + Store.text(event, "name"));
                        }
                        if (!joined.contains(event)) joined.add(event);
                    }
                    result.addProperty("status", "success");
                }
                results.add(Shapes.as("AttendEventResponse", result));
            }
            for (JsonObject event : joined) r.user.getAsJsonArray("event_ids").add(event.get("id"));
            return results;
        });

        // Asks the organisers of a whitelisted event to take the user in; a request is kept once.
        server.on("POST", "events/{event_id}/user/request_join_to_event", USER, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            if (Store.contains(r.user.getAsJsonArray("event_ids"), event.get("id"))) {
                throw new ApiError(422, "join_request.already_joined", "You have joined this event already");
            }
            for (JsonObject request : store.where("join_requests", "event_id", event.get("id").getAsInt())) {
                if (Store.text(request, "user_id").equals(Store.text(r.user, "id"))) return success();
            }
            JsonObject request = new JsonObject();
            request.add("event_id", event.get("id"));
            request.add("user_id", r.user.get("id"));
            store.add("join_requests", request);
            return success();
        });
    }

    /** Published events, of one type when typeId is given. */
    static List<JsonObject> publishedEvents(Store store, Integer typeId) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject event : store.all("events")) {
            if (!event.get("is_published").getAsBoolean()) continue;
            if (typeId == null || event.get("type_id").getAsInt() == typeId) events.add(event);
        }
        return events;
    }

    static String required(StubServer.Request r, String name) throws ApiError {
        String value = r.field(name);
        if (value == null || value.isEmpty()) throw new ApiError(422, name + "_missing", name + " is required");
        return value;
    }

    static JsonElement success() {
        JsonObject answer = new JsonObject();
        answer.add("success", new JsonPrimitive(true));
        return Shapes.as("IsSuccessResponse", answer);
    }

    private static JsonArray listOf(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    /** Great-circle distance in kilometres. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
