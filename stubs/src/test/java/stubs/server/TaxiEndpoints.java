// Stands in for the app's REST server: the taxi component's destinations, the user's orders and cancelling one.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A taxi order is a "taxi_orders" item {id, component_id, user_id, created_at, start_point_address,
 * end_point_id, canceled}, its end point a "taxi_destinations" item {id, component_id, address, lat, lon}.
 */
final class TaxiEndpoints {

    private TaxiEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/components/{component_id}/taxis/user", USER, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonArray orders = new JsonArray();
            for (JsonObject order : store.where("taxi_orders", "component_id", componentId)) {
                if (Store.text(order, "user_id").equals(r.user.get("id").getAsString())) orders.add(view(store, order));
            }
            return orders;
        });

        server.on("GET", "events/{event_id}/components/{component_id}/taxis/destinations", USER, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonArray destinations = new JsonArray();
            for (JsonObject destination : store.where("taxi_destinations", "component_id", componentId)) destinations.add(destination);
            return destinations;
        });

        // Only the user's own order that is not cancelled yet may be cancelled.
        server.on("PATCH", "events/{event_id}/components/{component_id}/taxis/order/{order_id}/cancel", USER, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonObject order = store.require("taxi_orders", r.intParam("order_id"), "taxi_order");
            if (order.get("component_id").getAsInt() != componentId || !Store.text(order, "user_id").equals(r.user.get("id").getAsString())) {
                throw new ApiError(404, "taxi_order.not_found", "No such order of this user");
            }
            if (order.get("canceled").getAsBoolean()) throw new ApiError(422, "taxi_order.already_canceled", "The order is cancelled already");
            order.addProperty("canceled", true);
            return view(store, order);
        });
    }

    /** The order as the app reads it, its end point in full. */
    private static JsonObject view(Store store, JsonObject order) throws ApiError {
        JsonObject answer = order.deepCopy();
        JsonObject end = store.require("taxi_destinations", order.get("end_point_id").getAsInt(), "taxi_destination");
        JsonObject point = new JsonObject();
        point.add("id", end.get("id"));
        point.add("address", end.get("address"));
        point.add("lat", end.get("lat"));
        point.add("lon", end.get("lon"));
        answer.add("end_point_address", point);
        return answer;
    }
}
