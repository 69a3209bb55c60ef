// Stands in for the app's REST server: the account endpoints (sign-in with a Facebook or LinkedIn token,
// the confirmation e-mail sent again, a new password sent for a forgotten one, the password changed, the
// profile edited with its tags and avatar (the available tags, an uploaded picture), the account deleted),
// and for LinkedIn's OAuth 2 sign-in page and token exchange, which a sign-in service would answer and
// which can't be had here (the app's LinkedIn base URL setting points at this server's "linkedin/").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.PUBLIC;
import static stubs.server.StubServer.Auth.USER;

/**
 * A Facebook token signs in the user whose e-mail its "facebook_accounts" item names; a LinkedIn
 * account ("linked_in_accounts": e-mail and password) signs in on the page, which hands a one-time
 * code to the redirect URI; the code buys an access token, which signs in the user of that e-mail.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // Sends the confirmation e-mail again (counted in confirmation_emails_sent); 204, as the app reads no body.
        server.on("POST", "user/resend_confirm", PUBLIC, r -> {
            JsonObject user = store.userByEmail(CoreEndpoints.required(r, "email"));
            if (user == null) throw new ApiError(404, "user.not_found", "No account for this e-mail");
            if (!user.has("email_confirmed") || user.get("email_confirmed").getAsBoolean()) {
                throw new ApiError(422, "user.already_confirmed", "This e-mail is confirmed already");
            }
            count(user, "confirmation_emails_sent");
            return JsonNull.INSTANCE;
        });

        // Mails the user a new password (counted in new_passwords_sent).
        server.on("POST", "user/recovery_account/generate_new_password", PUBLIC, r -> {
            JsonObject user = store.userByEmail(CoreEndpoints.required(r, "email"));
            if (user == null) throw new ApiError(404, "user.not_found", "No account for this e-mail");
            count(user, "new_passwords_sent");
            return CoreEndpoints.success();
        });
        Map<String, String> linkedInCodes = new HashMap<>();
        Map<String, String> linkedInTokens = new HashMap<>();

        server.on("PUT", "user/change_password", USER, r -> {
            if (!Store.text(r.user, "password").equals(r.query("current_password"))) {
                throw new ApiError(422, "user.wrong_current_password", "The current password is wrong");
            }
            String password = CoreEndpoints.required(r, "password");
            if (!password.equals(r.query("password_confirmation"))) {
                throw new ApiError(422, "user.password_confirmation", "The new passwords do not match");
            }
            r.user.addProperty("password", password);
            return CoreEndpoints.success();
        });

        // The profile's fields as sent (job_title is the position, entity_name the company); e-mail kept unique.
        server.on("PUT", "current_user", USER, r -> {
            JsonObject body = r.jsonObject();
            String email = Store.text(body, "email");
            if (!email.isEmpty() && !email.equalsIgnoreCase(Store.text(r.user, "email"))) {
                if (store.userByEmail(email) != null) throw new ApiError(422, "user.email_taken", "This e-mail is already registered");
                r.user.addProperty("email", email);
            }
            String[][] fields = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"job_title", "position"}, {"entity_name", "company"}};
            for (String[] field : fields) {
                if (body.has(field[0]) && !body.get(field[0]).isJsonNull()) r.user.add(field[1], body.get(field[0]));
            }
            if (body.has("image_id") && !body.get("image_id").isJsonNull()) {
                r.user.add("picture", store.require("attachments", body.get("image_id").getAsInt(), "attachment"));
            }
            if (body.has("tag_ids") && !body.get("tag_ids").isJsonNull()) setTags(store, r.user, body.getAsJsonArray("tag_ids"));
            return Shapes.as("UserResponse", store.userView(r.user, r.user));
        });

        // The profile tags of the user's events, which the profile may carry.
        server.on("GET", "current_user/available_tags", USER, r -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement eventId : r.user.getAsJsonArray("event_ids")) tags.addAll(store.where("profile_tags", "event_id", eventId.getAsString()));
            return Shapes.list("ProfileTagResponse", tags);
        });

        // An uploaded file (the multipart part "file"): stored with its size, then named by PUT current_user's image_id.
        server.on("POST", "attachments", USER, r -> {
            JsonObject attachment = new JsonObject();
            int id = store.nextId("attachments");
            attachment.addProperty("id", id);
            attachment.addProperty("file_name", "file.jpg");
            String url = server.baseUrl() + "attachments/" + id + "/file.jpg";
            for (String field : new String[]{"file_url", "thumbnail_200_url", "thumbnail_750_url"}) attachment.addProperty(field, url);
            JsonObject meta = new JsonObject();
            meta.addProperty("content_type", "image/jpeg");
            meta.addProperty("size", r.header("Content-Length") == null ? 0 : Integer.parseInt(r.header("Content-Length")));
            attachment.add("meta", meta);
            return Shapes.as("AttachmentResponse", store.add("attachments", attachment));
        });

        server.on("DELETE", "user", USER, r -> {
            store.collection("users").remove(r.user);
            store.revoke(r.token);
            JsonObject answer = new JsonObject();
            answer.addProperty("is_success", true);
            return answer;
        });

        server.on("POST", "sign_in_facebook", PUBLIC, r -> {
            JsonObject account = store.find("facebook_accounts", "access_token", CoreEndpoints.required(r, "token"));
            if (account == null) throw new ApiError(401, "sign_in.invalid_facebook_token", "Facebook did not accept this sign-in");
            return signIn(store, r, Store.text(account, "email"));
        });

        server.on("POST", "sign_in_linked_in", PUBLIC, r -> {
            String email = linkedInTokens.get(CoreEndpoints.required(r, "token"));
            if (email == null) throw new ApiError(401, "sign_in.invalid_linked_in_token", "LinkedIn did not accept this sign-in");
            return signIn(store, r, email);
        });

        // The sign-in page's form, sent with the page's query (client_id, redirect_uri, state): the
        // answer names the address the browser is sent on to, with the code and the state.
        server.on("POST", "linkedin/authorization", PUBLIC, r -> {
            JsonObject account = store.find("linked_in_accounts", "email", CoreEndpoints.required(r, "email"));
            if (account == null || !Store.text(account, "password").equals(r.field("password"))) {
                throw new ApiError(401, "linked_in.invalid_credentials", "Wrong e-mail or password");
            }
            String code = UUID.randomUUID().toString();
            linkedInCodes.put(code, Store.text(account, "email"));
            JsonObject answer = new JsonObject();
            answer.addProperty("redirect", CoreEndpoints.required(r, "redirect_uri") + "?code=" + code + "&state=" + r.field("state"));
            return answer;
        });

        server.on("POST", "linkedin/accessToken", PUBLIC, r -> {
            String email = linkedInCodes.remove(CoreEndpoints.required(r, "code"));
            if (email == null) throw new ApiError(400, "invalid_grant", "The code is unknown or used");
            String token = UUID.randomUUID().toString();
            linkedInTokens.put(token, email);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            return answer;
        });
    }

    /** The user carries the tags named (the profile's "tags"), and each of those tags names the user among its user_ids. */
    static void setTags(Store store, JsonObject user, JsonArray tagIds) {
        JsonArray carried = new JsonArray();
        for (JsonObject tag : store.all("profile_tags")) {
            if (!tag.has("user_ids")) tag.add("user_ids", new JsonArray());
            JsonArray users = tag.getAsJsonArray("user_ids");
            users.remove(user.get("id"));
            if (Store.contains(tagIds, tag.get("id"))) {
                users.add(user.get("id"));
                carried.add(tag);
            }
        }
        user.add("tags", carried);
    }

    static void count(JsonObject user, String field) {
        user.addProperty(field, user.has(field) ? user.get(field).getAsInt() + 1 : 1);
    }

    /** The sign_in rule for a user that a sign-in service vouched for: GDPR accepted once, then a token. */
    static JsonElement signIn(Store store, StubServer.Request r, String email) throws ApiError {
        JsonObject user = store.userByEmail(email);
        if (user == null) throw new ApiError(401, "sign_in.no_account", "No account for " + email);
        if (!user.get("gdpr").getAsBoolean()) {
            if (!"true".equals(r.field("gdpr"))) throw new ApiError(403, "sign_in.no_gdpr", "Accept the privacy terms to sign in");
            user.addProperty("gdpr", true);
        }
        return Shapes.as("LoginResponse", store.issueToken(user));
    }
}
