// Stands in for the app's REST server: the content components' lists (audio-visual library, social media wall, venues).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.StubServer.Auth.OPTIONAL;

/**
 * An audio-visual category is an "audio_visual_categories" item {id, event_component_id, name}, its
 * entries "audio_visuals" items {id, category_id, title, type (FILE or URL), url, attachment}. A social
 * media channel is a "social_media_channels" item {id, component_id, channel_type, name}, its posts
 * "social_media_news" items {id, uuid, type, medium_id (the channel), title, message, image, remote_url,
 * created_at}. A venue category is a "venue_categories" item {id, component_id, name, order}, its venues
 * "venues" items {id, venue_category_id, name, website_url, address, latitude, longitude, description,
 * header_image}.
 */
final class ContentEndpoints {

    private ContentEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        registerVenues(server);

        server.on("GET", "events/{event_id}/components/{component_id}/audio_visuals", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonArray answer = new JsonArray();
            for (JsonObject category : store.where("audio_visual_categories", "event_component_id", componentId)) {
                JsonObject view = category.deepCopy();
                JsonArray entries = new JsonArray();
                for (JsonObject entry : store.where("audio_visuals", "category_id", category.get("id").getAsInt())) entries.add(entry);
                view.add("audio_visuals", entries);
                answer.add(view);
            }
            return answer;
        });

        server.on("GET", "events/{event_id}/components/{component_id}/news_social_media", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonArray answer = new JsonArray();
            for (JsonObject channel : store.where("social_media_channels", "component_id", componentId)) answer.add(channel);
            return answer;
        });

        // The newest posts of the component's channels first, a page of limit posts older than timestamp (epoch ms).
        server.on("GET", "events/{event_id}/components/{component_id}/news_social_media/get_list", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            Set<Integer> channels = new HashSet<>();
            for (JsonObject channel : store.where("social_media_channels", "component_id", componentId)) channels.add(channel.get("id").getAsInt());
            String timestamp = r.query("timestamp");
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject post : store.all("social_media_news")) {
                if (channels.contains(post.get("medium_id").getAsInt()) && (timestamp == null || millis(post) < Long.parseLong(timestamp))) news.add(post);
            }
            news.sort(Comparator.comparingLong(ContentEndpoints::millis).reversed());
            int limit = Integer.parseInt(r.query("limit"));
            JsonArray page = new JsonArray();
            for (JsonObject post : news.subList(0, Math.min(limit, news.size()))) page.add(post);
            JsonObject meta = new JsonObject();
            meta.addProperty("is_more", news.size() > limit);
            JsonObject answer = new JsonObject();
            answer.add("news", page);
            answer.add("meta", meta);
            return answer;
        });
    }

    private static void registerVenues(StubServer server) {
        Store store = server.store;
        server.on("GET", "events/{event_id}/components/{component_id}/venues", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            List<JsonObject> categories = store.where("venue_categories", "component_id", componentId);
            categories.sort(Comparator.comparingInt(category -> category.get("order").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject category : categories) {
                JsonObject view = category.deepCopy();
                JsonArray venues = new JsonArray();
                for (JsonObject venue : store.where("venues", "venue_category_id", category.get("id").getAsInt())) venues.add(venue);
                view.add("venues", venues);
                answer.add(view);
            }
            return answer;
        });
    }

    private static long millis(JsonObject post) {
        return OffsetDateTime.parse(post.get("created_at").getAsString()).toInstant().toEpochMilli();
    }
}
