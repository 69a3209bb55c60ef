// Stands in for the app's REST server: the in-memory state behind the stand-in (users, tokens, events,
// components and the rest), loaded from the plain JSON data file and changed by the endpoints.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each top-level array of the data file ("users", "events", "components", "agenda_sessions" ...) is a
 * collection of JsonObjects that handlers read and change in place. Field names follow the app's REST
 * models; Shapes picks the fields each answer sends, so bookkeeping fields (password, access_code,
 * event_ids ...) never leave the server.
 */
public final class Store {

    /** Page size of the event lists, which the app asks for without a limit; small so the stored events span pages. */
    public static final int EVENTS_PAGE = 2;
    public static final long TOKEN_LIFETIME_SECONDS = 24 * 60 * 60;

    private static final class Session {
        final String userId;
        final String refreshToken;
        final Instant expires;

        Session(String userId, String refreshToken, Instant expires) {
            this.userId = userId;
            this.refreshToken = refreshToken;
            this.expires = expires;
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    public Store(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        this.data = new JsonParser().parse(text).getAsJsonObject();
        // More seed data, one file an area: server-data-*.json beside the main file, its arrays appended.
        String base = dataFile.getFileName().toString().replace(".json", "-");
        Path folder = dataFile.toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> files = Files.list(folder)) {
            for (Path more : (Iterable<Path>) files.sorted()::iterator) {
                String name = more.getFileName().toString();
                if (!name.startsWith(base) || !name.endsWith(".json")) continue;
                JsonObject extra = new JsonParser().parse(new String(Files.readAllBytes(more), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : extra.entrySet()) {
                    if (table.getValue().isJsonArray()) collection(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }
    }

    // ---- collections

    /** The stored collection, created empty when the data file has none. */
    public JsonArray collection(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A copy of the stored collection, taken while no request changes the store (a test reads it beside the server). */
    public synchronized List<JsonObject> all(String name) {
        return elements(collection(name));
    }

    /** Items whose field equals value (compared as strings, so 1 and "1" match). */
    public List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : all(name)) {
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(String.valueOf(value))) {
                items.add(item);
            }
        }
        return items;
    }

    public JsonObject find(String name, String field, Object value) {
        List<JsonObject> items = where(name, field, value);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The item with this id, or a 404 with code "<what>.not_found". */
    public JsonObject require(String name, Object id, String what) throws StubServer.ApiError {
        JsonObject item = find(name, "id", id);
        if (item == null) throw new StubServer.ApiError(404, what + ".not_found", "No " + what + " with id " + id);
        return item;
    }

    /** One more than the highest numeric id; ids that are not numbers (the help desk's tokens) don't count. */
    public int nextId(String name) {
        int max = 0;
        for (JsonObject item : all(name)) {
            if (item.get("id").getAsString().matches("\\d+")) max = Math.max(max, item.get("id").getAsInt());
        }
        return max + 1;
    }

    public JsonObject add(String name, JsonObject item) {
        collection(name).add(item);
        return item;
    }

    // ---- users and tokens

    public JsonObject userByEmail(String email) {
        for (JsonObject user : all("users")) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** A new token pair for the user, in the LoginResponse / RegisterResponse shape. */
    public JsonObject issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        Instant expires = Instant.now().plusSeconds(TOKEN_LIFETIME_SECONDS).truncatedTo(ChronoUnit.SECONDS);
        sessions.put(token, new Session(user.get("id").getAsString(), refresh, expires));
        refreshTokens.put(refresh, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("refresh_token", refresh);
        answer.addProperty("expiration_date", expires.toString());
        return answer;
    }

    /** The user a token was issued to, or null when it is unknown, revoked or expired. */
    public JsonObject userForToken(String token) {
        Session session = sessions.get(token);
        if (session == null || !session.expires.isAfter(Instant.now())) return null;
        return find("users", "id", session.userId);
    }

    /** Swaps a refresh token for a new pair; the old pair stops working. */
    public JsonObject refresh(String refreshToken) throws StubServer.ApiError {
        String token = refreshToken == null ? null : refreshTokens.get(refreshToken);
        Session session = token == null ? null : sessions.get(token);
        JsonObject user = session == null ? null : find("users", "id", session.userId);
        if (user == null) throw new StubServer.ApiError(400, "invalid_refresh_token", "The refresh token is unknown");
        revoke(token);
        return issueToken(user);
    }

    public void revoke(String token) {
        Session session = sessions.remove(token);
        if (session != null) refreshTokens.remove(session.refreshToken);
    }

    /** A copy of the user as seen by viewer (null for a guest), with the computed is_friend. */
    public JsonObject userView(JsonObject user, JsonObject viewer) {
        JsonObject view = user.deepCopy();
        view.addProperty("is_friend", viewer != null && contains(viewer.getAsJsonArray("friend_ids"), user.get("id")));
        return view;
    }

    // ---- events

    public JsonObject event(int id) throws StubServer.ApiError {
        return require("events", id, "event");
    }

    /**
     * An event behind an access code is open to its members, to users who passed check_access_code, and
     * to requests that carry the right AccessCode header; others get the 403 codes that ErrorInterceptor
     * maps to AccessCodeInvalid.
     */
    public void checkAccess(StubServer.Request request, JsonObject event) throws StubServer.ApiError {
        String code = event.has("access_code") ? event.get("access_code").getAsString() : "";
        if (code.isEmpty()) return;
        JsonObject user = request.user;
        if (user != null && (contains(user.getAsJsonArray("event_ids"), event.get("id"))
                || contains(user.getAsJsonArray("access_event_ids"), event.get("id")))) return;
        String sent = request.header("AccessCode");
        if (code.equals(sent)) return;
        if (sent == null || sent.isEmpty()) {
            throw new StubServer.ApiError(403, "user_access.access_code_missing", "This event needs an access code");
        }
        throw new StubServer.ApiError(403, "user_access.access_code_invalid", "The access code is wrong");
    }

    // ---- helpers

    /**
     * One page of items ordered by id, highest first: those below maxId (the last id of the previous
     * page) when it is given, at most limit of them.
     */
    public static List<JsonObject> page(List<JsonObject> items, Integer maxId, int limit) {
        List<JsonObject> sorted = new ArrayList<>(items);
        // Paged lists go by numeric ids; the help desk's staff, whose ids are tokens, are listed elsewhere.
        sorted.removeIf(item -> !item.get("id").getAsString().matches("\\d+"));
        sorted.sort(Comparator.comparingInt((JsonObject item) -> item.get("id").getAsInt()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject item : sorted) {
            if (page.size() >= limit) break;
            if (maxId == null || item.get("id").getAsInt() < maxId) page.add(item);
        }
        return page;
    }

    /** The objects of a stored array, as a list that may be sorted or cut without changing the store. */
    public static List<JsonObject> elements(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        if (array != null) for (JsonElement item : array) items.add(item.getAsJsonObject());
        return items;
    }

    public static boolean contains(JsonArray array, JsonElement value) {
        if (array == null || value == null) return false;
        for (JsonElement item : array) {
            if (item.getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    public static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }

    public static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
