// Stands in for the app's REST server (api/MeetingApi.kt), which can't be had here: a small HTTP server on
// the JDK's com.sun.net.httpserver, answering from an in-memory Store loaded from stubs/server-data.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Routes requests by method and path pattern ("events/{event_id}/components") to one handler per
 * endpoint. Paths are relative to PREFIX, as the app's base URL ends in "/api/v1/". Handlers return a
 * JsonElement (null sends "{}", JsonNull an empty 204 answer) or throw ApiError, which is sent in the
 * error shape that the app's api/error/ErrorInterceptor parses:
 * {"status": 401, "errors": [{"code": ..., "message": ...}]}.
 */
public final class StubServer {

    public static final String PREFIX = "/api/v1/";
    /** Header in which the app's auth/TokenInterceptor sends the token. */
    public static final String TOKEN_HEADER = "Token";

    /** PUBLIC ignores any token; OPTIONAL checks a token when one is sent; USER needs a valid one. */
    public enum Auth { PUBLIC, OPTIONAL, USER }

    public interface Handler {
        JsonElement handle(Request request) throws ApiError;
    }

    /** An error answer; ErrorInterceptor maps 401 to NotAuthenticated, 403/404 by code, others to RequestException. */
    public static final class ApiError extends Exception {
        public final int status;
        public final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One parsed request: path parameters, query, form fields or JSON body, headers and the signed-in user. */
    public static final class Request {
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> form;
        public final JsonElement json;
        private final HttpExchange exchange;
        public String token;
        public JsonObject user;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.query = parsePairs(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            this.form = type.startsWith("application/x-www-form-urlencoded")
                    ? parsePairs(body) : Collections.<String, List<String>>emptyMap();
            this.json = type.startsWith("application/json") && !body.trim().isEmpty()
                    ? new JsonParser().parse(body) : null;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public int intParam(String name) throws ApiError {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not_found", "Unknown " + name + ": " + params.get(name));
            }
        }

        /** First value of a query parameter, or null. */
        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public Integer queryInt(String name) throws ApiError {
            String value = query(name);
            try {
                return value == null || value.isEmpty() ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ApiError(422, "invalid_parameter", name + " is not a number");
            }
        }

        /** A sent value looked up in the form fields, then the JSON body, then the query. */
        public String field(String name) {
            List<String> values = form.get(name);
            if (values != null && !values.isEmpty()) return values.get(0);
            if (json != null && json.isJsonObject()) {
                JsonElement value = json.getAsJsonObject().get(name);
                if (value != null && !value.isJsonNull()) return value.getAsString();
            }
            return query(name);
        }

        public JsonObject jsonObject() throws ApiError {
            if (json == null || !json.isJsonObject()) throw new ApiError(422, "invalid_body", "A JSON object body is required");
            return json.getAsJsonObject();
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** Number of literal segments matched, or -1; path parameters are put into params. */
        int match(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) return -1;
            int literals = 0;
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (segments[i].equals(path[i])) {
                    literals++;
                } else {
                    return -1;
                }
            }
            return literals;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** Requests being answered, and when the last answer went out: stop() waits until the app has had its answers. */
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswer;
    /** The live-update channel (Pusher protocol); it runs while the server runs. */
    public LiveChannel live;

    /** Reads stubs/server-data.json from the working directory (the project root). */
    public StubServer() throws IOException {
        this(Paths.get("stubs", "server-data.json"));
    }

    public StubServer(Path dataFile) throws IOException {
        this.store = new Store(dataFile);
        CoreEndpoints.register(this);
        FriendsEndpoints.register(this);
        AgendaEndpoints.register(this);
        NotificationEndpoints.register(this);
        InboxEndpoints.register(this);
        AccountEndpoints.register(this);
        PeopleEndpoints.register(this);
        MatchingEndpoints.register(this);
        FeedWallEndpoints.register(this);
        FeedWallThreadEndpoints.register(this);
        AgendaSessionEndpoints.register(this);
        AgendaTicketEndpoints.register(this);
        ExhibitorEndpoints.register(this);
        InteractiveMapEndpoints.register(this);
        QuizEndpoints.register(this);
        TreasureHuntEndpoints.register(this);
        PhotoBoothEndpoints.register(this);
        TaxiEndpoints.register(this);
        ContentEndpoints.register(this);
        CheckInEndpoints.register(this);
        LeaveEventEndpoints.register(this);
        BannerEndpoints.register(this);
    }

    /** Adds an endpoint; pattern is relative to PREFIX, as in the app's Retrofit annotations. */
    public void on(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** Starts on a free loopback port. */
    public StubServer start() throws IOException {
        return start(0);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        live = LiveChannel.register(this);
        live.open();
        return this;
    }

    /**
     * Waits (5 s at most) until no request has been open for 0.3 s, so that no answer reaches the app
     * after its test has ended (Robolectric would run it in the next test's set-up), then stops.
     */
    public void stop() {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end && !quiet(300)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (http != null) live.close();
        if (http != null) http.stop(0);
        http = null;
    }

    /** Whether no request is open and none was answered in the last {@code millis} ms. */
    public boolean quiet(long millis) {
        return open.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit should use, e.g. "http://127.0.0.1:41234/api/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    private void serve(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswer = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            answer = errorBody(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = errorBody(new ApiError(500, "server_error", String.valueOf(e)));
        }
        if (answer != null && answer.isJsonNull()) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException, ApiError {
        String rawPath = exchange.getRequestURI().getRawPath();
        if (!rawPath.startsWith(PREFIX)) throw new ApiError(404, "not_found", "No such path: " + rawPath);
        String[] path = rawPath.substring(PREFIX.length()).split("/");
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i].replace("+", "%2B"));
        Request request = new Request(exchange, readBody(exchange.getRequestBody()));
        Route best = null;
        int bestScore = -1;
        for (Route route : routes) {
            Map<String, String> params = new LinkedHashMap<>();
            int score = route.match(request.method, path, params);
            if (score > bestScore) {
                best = route;
                bestScore = score;
                request.params.clear();
                request.params.putAll(params);
            }
        }
        if (best == null) throw new ApiError(404, "not_found", "No such endpoint: " + request.method + " " + rawPath);
        synchronized (store) {
            if (best.auth != Auth.PUBLIC) {
                String token = request.header(TOKEN_HEADER);
                if (token != null && !token.isEmpty()) {
                    request.user = store.userForToken(token);
                    if (request.user == null) throw new ApiError(401, "not_authenticated", "The token is unknown or has expired");
                    request.token = token;
                } else if (best.auth == Auth.USER) {
                    throw new ApiError(401, "not_authenticated", "Sign in first");
                }
            }
            return best.handler.handle(request);
        }
    }

    private static JsonObject errorBody(ApiError e) {
        JsonObject error = new JsonObject();
        error.addProperty("code", e.code);
        error.addProperty("message", e.getMessage());
        JsonObject body = new JsonObject();
        body.addProperty("status", e.status);
        body.add("errors", Store.array(error));
        return body;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parsePairs(String raw) {
        Map<String, List<String>> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return pairs;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> values = pairs.get(key);
            if (values == null) pairs.put(key, values = new ArrayList<>());
            values.add(value);
        }
        return pairs;
    }

    /** Form and query decoding: "+" is a space; a path segment escapes its "+" before. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server until the process ends: optional args are the port (default 8080) and the data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? new StubServer(Paths.get(args[1])) : new StubServer();
        server.start(port);
        System.out.println("Stand-in REST server at " + server.baseUrl());
        System.out.println("Its live channel (settings pusher.host, pusher.port) at ws://127.0.0.1:" + server.live.getPort());
    }
}
