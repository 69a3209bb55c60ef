// Stands in for the app's live-update service (a Pusher Channels server), which can't be had here: a
// WebSocket server on a loopback port that speaks the Channels protocol the Pusher client speaks
// (the connection established with a socket id, subscribe and unsubscribe on public channels,
// ping and pong), and sends the events the stand-in REST server triggers to the channels'
// subscribers.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client connects to ws://host:port/app/{key}; each message is a JSON object {event, channel,
 * data} whose data, sent by the server, is a JSON text. The app's settings pusher.host and
 * pusher.port point the client here ({@link #getPort()}).
 */
public final class LiveChannel extends WebSocketServer {

    /** Seconds of silence after which a client pings. */
    private static final int ACTIVITY_TIMEOUT = 120;

    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    private LiveChannel() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    /** A live channel for the server; it opens and closes with the server, a new one at each start. */
    static LiveChannel register(StubServer server) {
        return new LiveChannel();
    }

    /** Starts on a free loopback port and waits until it listens. */
    void open() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("The live channel did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends the event, its data as JSON text, to every client subscribed to the channel. */
    public void trigger(String channel, String event, JsonElement data) {
        String message = message(event, channel, data.toString());
        for (Map.Entry<WebSocket, Set<String>> client : subscriptions.entrySet()) {
            if (client.getValue().contains(channel) && client.getKey().isOpen()) client.getKey().send(message);
        }
    }

    /** Whether a client is subscribed to the channel (a trigger before that reaches no one). */
    public boolean hasSubscriber(String channel) {
        for (Set<String> channels : subscriptions.values()) {
            if (channels.contains(channel)) return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/")) {
            socket.close(4001, "Application does not exist");
            return;
        }
        subscriptions.put(socket, ConcurrentHashMap.newKeySet());
        JsonObject established = new JsonObject();
        established.addProperty("socket_id", sockets.incrementAndGet() + "." + System.identityHashCode(socket));
        established.addProperty("activity_timeout", ACTIVITY_TIMEOUT);
        socket.send(message("pusher:connection_established", null, established.toString()));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        String event = Store.text(message, "event");
        JsonElement data = message.get("data");
        if (data != null && data.isJsonPrimitive()) data = new JsonParser().parse(data.getAsString());
        String channel = data != null && data.isJsonObject() ? Store.text(data.getAsJsonObject(), "channel") : "";
        Set<String> channels = subscriptions.get(socket);
        switch (event) {
            case "pusher:subscribe":
                channels.add(channel);
                socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            case "pusher:unsubscribe":
                channels.remove(channel);
                break;
            case "pusher:ping":
                socket.send(message("pusher:pong", null, "{}"));
                break;
            default:
                // Client events (on private channels only) are not served.
                break;
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscriptions.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception error) {
        if (socket != null) subscriptions.remove(socket);
    }

    private static String message(String event, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) message.addProperty("channel", channel);
        message.addProperty("data", data);
        return message.toString();
    }
}
