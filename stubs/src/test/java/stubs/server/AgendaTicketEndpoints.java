// Stands in for the app's REST server: buying and returning an agenda session's ticket, and the user's tickets.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A session's tickets stand in its "tickets" array (AgendaSessionTicketResponse, with tickets_left); a
 * bought ticket is a "session_ticket_reservations" item {id, user_id, ticket_id, agenda_session_id,
 * reservation_token}. A user holds at most one reservation of a ticket.
 */
final class AgendaTicketEndpoints {

    private AgendaTicketEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shapes.model("AgendaSessionTicketResponse", "id", "agenda_session_id", "name", "description", "price", "quantity",
                "tickets_left", "currency");
        Shapes.model("AgendaSessionTicketReservationResponse", "agenda_session_ticket:AgendaSessionTicketResponse",
                "reservation_id", "reservation_token", "event_display_data:EventDisplayDataResponse",
                "agenda_session_display_data:AgendaSessionDisplayDataResponse");
        Shapes.model("EventDisplayDataResponse", "id", "app_id", "title", "place_address", "start_date", "end_date",
                "logo:AttachmentResponse", "timezone", "entrance_with_ticket");
        Shapes.model("AgendaSessionDisplayDataResponse", "id", "component_id", "name", "start_date");
        String path = "events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}/";

        // A ticket with none left is refused, as the attendance of a full session is.
        server.on("POST", path + "buy_ticket/{ticket_id}", USER, r -> {
            JsonObject session = session(store, r);
            JsonObject ticket = ticket(session, r);
            if (reservation(store, r.user, ticket) != null) {
                throw new ApiError(422, "buy_ticket.already_bought", "The ticket is already bought");
            }
            if (ticket.get("tickets_left").getAsInt() <= 0) {
                throw new ApiError(422, "buy_ticket.session_limit_places_exceeded", "No tickets left for " + Store.text(session, "name"));
            }
            ticket.addProperty("tickets_left", ticket.get("tickets_left").getAsInt() - 1);
            JsonObject reservation = new JsonObject();
            reservation.addProperty("id", store.nextId("session_ticket_reservations"));
            reservation.addProperty("user_id", Store.text(r.user, "id"));
            reservation.add("ticket_id", ticket.get("id"));
            reservation.add("agenda_session_id", session.get("id"));
            reservation.addProperty("reservation_token", UUID.randomUUID().toString());
            store.add("session_ticket_reservations", reservation);

            JsonObject answer = new JsonObject();
            answer.add("agenda_session_ticket", ticket);
            answer.add("reservation_id", reservation.get("id"));
            answer.add("reservation_token", reservation.get("reservation_token"));
            answer.add("event_display_data", eventData(store.event(r.intParam("event_id"))));
            answer.add("agenda_session_display_data", session);
            return Shapes.as("AgendaSessionTicketReservationResponse", answer);
        });

        // The user's reservations: event tickets ("event_ticket_reservations" items {id, user_id, event_id,
        // name, reservation_token}) and the session tickets bought above.
        Shapes.model("EventTicketReservationResponse", "reservation_id", "reservation_token",
                "event_ticket:EventTicketResponse", "event_display_data:EventDisplayDataResponse");
        Shapes.model("EventTicketResponse", "name");
        Shapes.model("UserTicketReservationsResponse", "event_ticket_reservations:EventTicketReservationResponse",
                "agenda_session_tickets:AgendaSessionTicketReservationResponse");
        server.on("GET", "current_user/tickets", USER, r -> {
            JsonArray eventTickets = new JsonArray();
            for (JsonObject reservation : store.where("event_ticket_reservations", "user_id", Store.text(r.user, "id"))) {
                JsonObject item = new JsonObject();
                item.add("reservation_id", reservation.get("id"));
                item.add("reservation_token", reservation.get("reservation_token"));
                JsonObject ticket = new JsonObject();
                ticket.add("name", reservation.get("name"));
                item.add("event_ticket", ticket);
                item.add("event_display_data", eventData(store.event(reservation.get("event_id").getAsInt())));
                eventTickets.add(item);
            }
            JsonArray sessionTickets = new JsonArray();
            for (JsonObject reservation : store.where("session_ticket_reservations", "user_id", Store.text(r.user, "id"))) {
                JsonObject session = store.require("agenda_sessions", reservation.get("agenda_session_id").getAsInt(), "agenda_session");
                JsonObject component = store.require("components", session.get("component_id").getAsInt(), "component");
                JsonObject item = new JsonObject();
                for (JsonElement ticket : session.getAsJsonArray("tickets")) {
                    if (ticket.getAsJsonObject().get("id").equals(reservation.get("ticket_id"))) item.add("agenda_session_ticket", ticket);
                }
                item.add("reservation_id", reservation.get("id"));
                item.add("reservation_token", reservation.get("reservation_token"));
                item.add("event_display_data", eventData(store.event(component.get("event_id").getAsInt())));
                item.add("agenda_session_display_data", session);
                sessionTickets.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("event_ticket_reservations", eventTickets);
            answer.add("agenda_session_tickets", sessionTickets);
            return Shapes.as("UserTicketReservationsResponse", answer);
        });

        // Gives the user's reservation of the ticket back; an empty answer (204).
        server.on("DELETE", path + "return_ticket/{ticket_id}", USER, r -> {
            JsonObject ticket = ticket(session(store, r), r);
            JsonObject reservation = reservation(store, r.user, ticket);
            if (reservation == null) throw new ApiError(404, "ticket_reservation.not_found", "The ticket is not bought");
            store.collection("session_ticket_reservations").remove(reservation);
            ticket.addProperty("tickets_left", ticket.get("tickets_left").getAsInt() + 1);
            return null;
        });
    }

    /** The event as its display data: the fields of EventDisplayDataResponse. */
    private static JsonObject eventData(JsonObject event) {
        JsonObject eventData = new JsonObject();
        eventData.add("id", event.get("id"));
        eventData.add("app_id", event.get("id"));
        eventData.add("title", event.get("name"));
        eventData.add("place_address", event.get("address"));
        eventData.add("start_date", event.get("start_date"));
        eventData.add("end_date", event.get("end_date"));
        eventData.add("logo", event.get("logo"));
        eventData.add("timezone", event.get("time_zone"));
        eventData.addProperty("entrance_with_ticket", false);
        return eventData;
    }

    private static JsonObject session(Store store, StubServer.Request r) throws ApiError {
        JsonObject component = AgendaEndpoints.component(store, r, "agenda_component_id");
        JsonObject session = store.require("agenda_sessions", r.intParam("session_id"), "agenda_session");
        if (session.get("component_id").getAsInt() != component.get("id").getAsInt()) {
            throw new ApiError(404, "agenda_session.not_found", "No such session in this agenda");
        }
        return session;
    }

    private static JsonObject ticket(JsonObject session, StubServer.Request r) throws ApiError {
        if (session.has("tickets")) {
            for (JsonElement ticket : session.getAsJsonArray("tickets")) {
                if (ticket.getAsJsonObject().get("id").getAsInt() == r.intParam("ticket_id")) return ticket.getAsJsonObject();
            }
        }
        throw new ApiError(404, "ticket.not_found", "No such ticket of this session");
    }

    private static JsonObject reservation(Store store, JsonObject user, JsonObject ticket) {
        for (JsonObject reservation : store.where("session_ticket_reservations", "ticket_id", ticket.get("id").getAsInt())) {
            if (Store.text(reservation, "user_id").equals(Store.text(user, "id"))) return reservation;
        }
        return null;
    }
}
