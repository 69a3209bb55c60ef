// Stands in for the app's REST server: the quiz and survey endpoints (a component's quizzes with
// their questions, submitting the answers to a quiz, and the user's result of a quiz).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.OPTIONAL;
import static stubs.server.StubServer.Auth.USER;

/**
 * A quiz is a "quizzes" item of a component (event_component_id) holding its quiz_questions and
 * their answers; a submission is a "quiz_responses" item {quiz_id, user_id, responses}, each
 * response {answer_id, question_id, value} as the app sends it.
 */
final class QuizEndpoints {

    private QuizEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "events/{event_id}/components/{component_id}/survey_quizzes", OPTIONAL, r -> {
            int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
            JsonArray quizzes = new JsonArray();
            for (JsonObject quiz : store.where("quizzes", "event_component_id", componentId)) {
                JsonObject answer = quiz.deepCopy();
                answer.addProperty("questions_count", quiz.getAsJsonArray("quiz_questions").size());
                answer.addProperty("is_completed_by_me", r.user != null && submission(store, quiz, r.user) != null);
                quizzes.add(answer);
            }
            return quizzes;
        });

        server.on("GET", "events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses", USER, r -> {
            JsonObject quiz = quiz(store, r);
            JsonObject submission = submission(store, quiz, r.user);
            if (submission == null) throw new ApiError(404, "survey_quiz.not_answered", "The quiz has no answers of this user");
            return results(quiz, submission);
        });

        // Keeps the answers (again answered, they replace the user's former ones) and answers with the result.
        server.on("POST", "events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses", USER, r -> {
            JsonObject quiz = quiz(store, r);
            JsonArray responses = r.jsonObject().getAsJsonArray("responses");
            if (responses == null || responses.size() == 0) throw new ApiError(422, "responses_missing", "responses is required");
            JsonObject submission = submission(store, quiz, r.user);
            if (submission == null) {
                submission = new JsonObject();
                submission.addProperty("id", store.nextId("quiz_responses"));
                submission.add("quiz_id", quiz.get("id"));
                submission.add("user_id", r.user.get("id"));
                store.add("quiz_responses", submission);
            }
            submission.add("responses", responses);
            return results(quiz, submission);
        });
    }

    private static JsonObject quiz(Store store, StubServer.Request r) throws ApiError {
        int componentId = AgendaEndpoints.component(store, r, "component_id").get("id").getAsInt();
        JsonObject quiz = store.require("quizzes", r.intParam("survey_quiz_id"), "survey_quiz");
        if (quiz.get("event_component_id").getAsInt() != componentId) {
            throw new ApiError(404, "survey_quiz.not_found", "The quiz is not in this component");
        }
        return quiz;
    }

    private static JsonObject submission(Store store, JsonObject quiz, JsonObject user) {
        for (JsonObject submission : store.where("quiz_responses", "quiz_id", quiz.get("id").getAsInt())) {
            if (submission.get("user_id").getAsString().equals(user.get("id").getAsString())) return submission;
        }
        return null;
    }

    /** The result: the correct answers given, of all the quiz's correct answers, and the score in percent. */
    private static JsonArray results(JsonObject quiz, JsonObject submission) {
        int total = 0;
        int given = 0;
        for (JsonElement question : quiz.getAsJsonArray("quiz_questions")) {
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject a = answer.getAsJsonObject();
                if (!a.has("correct") || !a.get("correct").getAsBoolean()) continue;
                total++;
                for (JsonElement response : submission.getAsJsonArray("responses")) {
                    JsonElement answerId = response.getAsJsonObject().get("answer_id");
                    if (answerId != null && !answerId.isJsonNull() && answerId.getAsInt() == a.get("id").getAsInt()) given++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("id", submission.get("id"));
        result.addProperty("score", total == 0 ? 100 : given * 100 / total);
        result.addProperty("total_correct_answers", total);
        result.addProperty("correct_answers", given);
        JsonArray results = new JsonArray();
        results.add(result);
        return results;
    }
}
