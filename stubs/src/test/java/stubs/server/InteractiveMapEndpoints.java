// Stands in for the app's REST server: the maps of an InteractiveMapComponent (the floor plans of an
// event, their stands and the exhibitors at each).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubs.server.StubServer.Auth.OPTIONAL;

/**
 * An "interactive_maps" item names its component by component_id; each of its locations names its
 * exhibitors by exhibitor_ids, which the answer carries as exhibitors (their records, as
 * InteractiveMapLocationResponse reads them).
 */
final class InteractiveMapEndpoints {

    private InteractiveMapEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/components/{component_id}/interactive_maps", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            List<JsonObject> maps = store.where("interactive_maps", "component_id", componentId);
            maps.sort(Comparator.comparingInt((JsonObject item) -> item.get("order").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject stored : maps) {
                JsonObject map = stored.deepCopy();
                map.remove("component_id");
                for (JsonElement location : map.getAsJsonArray("locations")) {
                    JsonArray exhibitors = new JsonArray();
                    JsonElement ids = location.getAsJsonObject().remove("exhibitor_ids");
                    if (ids != null) {
                        for (JsonElement id : ids.getAsJsonArray()) {
                            exhibitors.add(ExhibitorEndpoints.exhibitor(store, store.require("exhibitors", id.getAsInt(), "exhibitor")));
                        }
                    }
                    location.getAsJsonObject().add("exhibitors", exhibitors);
                }
                answer.add(map);
            }
            return answer;
        });
    }
}
