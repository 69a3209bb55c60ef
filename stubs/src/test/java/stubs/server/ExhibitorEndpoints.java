// Stands in for the app's REST server: the exhibitors of an ExhibitorComponent (the bravano list and one
// exhibitor by id).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.OPTIONAL;

/**
 * An "exhibitors" item names its component by component_id and its contact users by contact_user_ids;
 * the answers carry them as event_component_id and contact_users (the users' records), with its
 * stands on the interactive maps as interactive_map_locations, as ExhibitorResponse reads them.
 */
final class ExhibitorEndpoints {

    private ExhibitorEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/components/{component_id}/bravano", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            List<JsonObject> exhibitors = store.where("exhibitors", "component_id", componentId);
            exhibitors.sort(Comparator.comparingInt((JsonObject item) -> item.get("order").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject exhibitor : exhibitors) answer.add(exhibitor(store, exhibitor));
            return answer;
        });

        server.on("GET", "events/{event_id}/bravano/{exhibitor_id}", OPTIONAL, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            store.checkAccess(r, event);
            JsonObject exhibitor = store.require("exhibitors", r.intParam("exhibitor_id"), "exhibitor");
            JsonObject component = store.require("components", exhibitor.get("component_id").getAsInt(), "component");
            if (component.get("event_id").getAsInt() != event.get("id").getAsInt()) {
                throw new ApiError(404, "exhibitor.not_found", "The exhibitor is not in this event");
            }
            return exhibitor(store, exhibitor);
        });
    }

    static JsonObject exhibitor(Store store, JsonObject stored) throws ApiError {
        JsonObject view = stored.deepCopy();
        view.add("event_component_id", view.remove("component_id"));
        JsonArray users = new JsonArray();
        JsonElement ids = view.remove("contact_user_ids");
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) users.add(Shapes.as("UserSummaryResponse", store.require("users", id.getAsString(), "user")));
        }
        view.add("contact_users", users);
        if (!view.has("contact_persons")) view.add("contact_persons", new JsonArray());
        if (!view.has("attachments")) view.add("attachments", new JsonArray());
        // The stands of the exhibitor: each map location that names it among its exhibitor_ids.
        JsonArray stands = new JsonArray();
        for (JsonObject map : store.all("interactive_maps")) {
            for (JsonElement location : map.getAsJsonArray("locations")) {
                JsonObject stand = location.getAsJsonObject();
                if (!Store.contains(stand.getAsJsonArray("exhibitor_ids"), stored.get("id"))) continue;
                JsonObject item = new JsonObject();
                item.add("id", stand.get("id"));
                item.add("interactive_map_id", map.get("id"));
                item.add("name", stand.get("name"));
                stands.add(item);
            }
        }
        view.add("interactive_map_locations", stands);
        return view;
    }
}
