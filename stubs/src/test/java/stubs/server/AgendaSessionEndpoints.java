// Stands in for the app's REST server: the questions of an agenda session's discussion (list, ask,
// like and unlike, delete one's own), the user's rating of a session and the user's sessions of an event.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.OPTIONAL;
import static stubs.server.StubServer.Auth.USER;

/**
 * A question is a "session_questions" item {id, agenda_session_id, user_id, question, is_anonymous,
 * created_at, liked_by: [user ids]}; the answer counts its likes and tells whether the caller likes it.
 * A rating answer is a "session_ratings" item {user_id, agenda_session_id, question_id,
 * agenda_session_answers_ids, comment}; a user's new rating of a session replaces the old one.
 */
final class AgendaSessionEndpoints {

    private static final String PATH = "events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion";

    private AgendaSessionEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shapes.model("AlreNorPostResponse", "id", "agenda_session_id", "user:UserSummaryResponse", "question", "created_at",
                "likes", "liked_by_me");
        Shapes.model("AlreNorPostRatingResponse", "likes_count");
        registerRatings(server);

        // The user's sessions of the event, the ones the attendance POST answers with.
        server.on("GET", "events/{event_id}/attendance/my_sessions", USER, r -> {
            JsonObject event = store.event(r.intParam("event_id"));
            store.checkAccess(r, event);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject attendance : store.where("attendances", "user_id", Store.text(r.user, "id"))) {
                JsonObject session = store.find("agenda_sessions", "id", attendance.get("session_id"));
                JsonObject component = session == null ? null : store.find("components", "id", session.get("component_id"));
                if (component != null && component.get("event_id").getAsInt() == event.get("id").getAsInt()) mine.add(session);
            }
            mine.sort(Comparator.comparing((JsonObject session) -> Store.text(session, "start_date")));
            return Shapes.list("AgendaSessionResponse", mine);
        });

        server.on("GET", PATH + "/questions", OPTIONAL, r -> {
            JsonObject session = session(store, r);
            List<JsonObject> questions = store.where("session_questions", "agenda_session_id", session.get("id").getAsInt());
            questions.sort(Comparator.comparing((JsonObject q) -> Store.text(q, "created_at")).reversed());
            JsonArray answer = new JsonArray();
            for (JsonObject question : questions) answer.add(view(store, question, r.user));
            return answer;
        });

        server.on("POST", PATH + "/question", USER, r -> {
            JsonObject session = session(store, r);
            String text = Store.text(r.jsonObject(), "question").trim();
            if (text.isEmpty()) throw new ApiError(422, "question.blank", "A question needs a text");
            JsonObject question = new JsonObject();
            question.addProperty("id", store.nextId("session_questions"));
            question.add("agenda_session_id", session.get("id"));
            question.addProperty("user_id", Store.text(r.user, "id"));
            question.addProperty("question", text);
            question.addProperty("is_anonymous", r.jsonObject().has("is_anonymous") && r.jsonObject().get("is_anonymous").getAsBoolean());
            question.addProperty("created_at", Instant.now().toString());
            question.add("liked_by", new JsonArray());
            return view(store, store.add("session_questions", question), r.user);
        });

        for (String action : new String[]{"like", "unlike"}) {
            server.on("POST", PATH + "/{post_id}/rating/" + action, USER, r -> {
                JsonObject question = question(store, r, "post_id");
                JsonArray likedBy = question.getAsJsonArray("liked_by");
                likedBy.remove(r.user.get("id"));
                if (action.equals("like")) likedBy.add(r.user.get("id"));
                JsonObject answer = new JsonObject();
                answer.addProperty("likes_count", likedBy.size());
                return answer;
            });
        }

        server.on("DELETE", PATH + "/question/{post_id}/delete", USER, r -> {
            JsonObject question = question(store, r, "post_id");
            if (!Store.text(question, "user_id").equals(Store.text(r.user, "id"))) {
                throw new ApiError(403, "question.not_yours", "Only its author deletes a question");
            }
            store.collection("session_questions").remove(question);
            return new JsonObject();
        });
    }

    private static void registerRatings(StubServer server) {
        Store store = server.store;
        String path = "events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}";

        server.on("POST", path + "/rating", USER, r -> {
            JsonObject session = session(store, r);
            JsonArray responses = r.jsonObject().getAsJsonArray("responses");
            if (responses == null || responses.size() == 0) throw new ApiError(422, "responses_missing", "responses is required");
            for (JsonObject old : mine(store, r.user, session)) store.collection("session_ratings").remove(old);
            for (JsonObject response : Store.elements(responses)) {
                JsonObject item = response.deepCopy();
                item.addProperty("id", store.nextId("session_ratings"));
                item.addProperty("user_id", Store.text(r.user, "id"));
                item.add("agenda_session_id", session.get("id"));
                store.add("session_ratings", item);
            }
            return new JsonObject();
        });

        server.on("GET", path + "/my", USER, r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject item : mine(store, r.user, session(store, r))) {
                JsonObject view = new JsonObject();
                view.add("id", item.get("id"));
                view.add("agenda_session_id", item.get("agenda_session_id"));
                view.add("agenda_session_rating_id", item.get("question_id"));
                view.add("agenda_session_answers_ids", item.has("agenda_session_answers_ids") ? item.get("agenda_session_answers_ids") : new JsonArray());
                view.add("open_question_response", item.get("comment"));
                answer.add(view);
            }
            return answer;
        });
    }

    private static List<JsonObject> mine(Store store, JsonObject user, JsonObject session) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : store.where("session_ratings", "agenda_session_id", session.get("id").getAsInt())) {
            if (Store.text(item, "user_id").equals(Store.text(user, "id"))) mine.add(item);
        }
        return mine;
    }

    /** The path's session, which must belong to the path's agenda component. */
    private static JsonObject session(Store store, StubServer.Request r) throws ApiError {
        JsonObject component = AgendaEndpoints.component(store, r, "agenda_component_id");
        JsonObject session = store.require("agenda_sessions", r.intParam("session_id"), "agenda_session");
        if (session.get("component_id").getAsInt() != component.get("id").getAsInt()) {
            throw new ApiError(404, "agenda_session.not_found", "No such session in this agenda");
        }
        return session;
    }

    private static JsonObject question(Store store, StubServer.Request r, String param) throws ApiError {
        JsonObject question = store.require("session_questions", r.intParam(param), "question");
        if (question.get("agenda_session_id").getAsInt() != session(store, r).get("id").getAsInt()) {
            throw new ApiError(404, "question.not_found", "No such question in this session");
        }
        return question;
    }

    private static JsonElement view(Store store, JsonObject question, JsonObject viewer) {
        JsonObject view = question.deepCopy();
        JsonArray likedBy = question.getAsJsonArray("liked_by");
        view.addProperty("likes", likedBy.size());
        view.addProperty("liked_by_me", viewer != null && Store.contains(likedBy, viewer.get("id")));
        if (!question.get("is_anonymous").getAsBoolean()) {
            view.add("user", store.find("users", "id", Store.text(question, "user_id")));
        }
        return Shapes.as("AlreNorPostResponse", view);
    }
}
