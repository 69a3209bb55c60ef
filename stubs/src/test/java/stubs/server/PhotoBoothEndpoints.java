// Stands in for the app's REST server: a component's photo booth (its photos, adding, liking, reporting and deleting one).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

import stubs.server.StubServer.ApiError;

import static stubs.server.StubServer.Auth.USER;

/**
 * A photo is a "photos" item {id, component_id, user_id, image (an attachment), created_at,
 * liked_by [user ids], reported_by [user ids]}.
 */
final class PhotoBoothEndpoints {

    private static final String PHOTOS = "events/{event_id}/components/{component_id}/photo_booth";
    private static final String PHOTO = PHOTOS + "/{photo_id}";

    private PhotoBoothEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // The component's photos, newest first, as the user sees them.
        server.on("GET", PHOTOS, USER, r -> {
            JsonArray photos = new JsonArray();
            for (JsonObject photo : store.where("photos", "component_id", r.intParam("component_id"))) {
                photos.add(view(store, photo, r.user));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = photos.size() - 1; i >= 0; i--) newestFirst.add(photos.get(i));
            return newestFirst;
        });

        // The user adds an uploaded picture (an attachment's id) to the booth.
        server.on("POST", PHOTOS, USER, r -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", store.nextId("photos"));
            photo.addProperty("component_id", r.intParam("component_id"));
            photo.add("user_id", r.user.get("id"));
            photo.add("image", store.require("attachments", r.queryInt("image"), "attachment"));
            photo.addProperty("created_at", OffsetDateTime.now().withNano(0).toString());
            photo.add("liked_by", new JsonArray());
            photo.add("reported_by", new JsonArray());
            return view(store, store.add("photos", photo), r.user);
        });

        server.on("POST", PHOTO + "/like", USER, r -> like(photo(store, r), r.user, true));
        server.on("POST", PHOTO + "/unlike", USER, r -> like(photo(store, r), r.user, false));

        // A report is kept once a user.
        server.on("POST", PHOTO + "/report_photo", USER, r -> {
            JsonArray reportedBy = photo(store, r).getAsJsonArray("reported_by");
            if (!reportedBy.contains(r.user.get("id"))) reportedBy.add(r.user.get("id"));
            return JsonNull.INSTANCE;
        });

        // Only its author deletes a photo.
        server.on("DELETE", PHOTO, USER, r -> {
            JsonObject photo = photo(store, r);
            if (!Store.text(photo, "user_id").equals(Store.text(r.user, "id"))) {
                throw new ApiError(403, "photo_booth.not_author", "Only its author may delete a photo");
            }
            store.collection("photos").remove(photo);
            return JsonNull.INSTANCE;
        });
    }

    private static JsonObject photo(Store store, StubServer.Request r) throws ApiError {
        JsonObject photo = store.require("photos", r.intParam("photo_id"), "photo");
        if (photo.get("component_id").getAsInt() != r.intParam("component_id")) throw new ApiError(404, "photo.not_found", "No such photo");
        return photo;
    }

    private static JsonObject like(JsonObject photo, JsonObject user, boolean liked) {
        JsonArray likedBy = photo.getAsJsonArray("liked_by");
        likedBy.remove(user.get("id"));
        if (liked) likedBy.add(user.get("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("likes_count", likedBy.size());
        return answer;
    }

    private static JsonObject view(Store store, JsonObject photo, JsonObject viewer) throws ApiError {
        JsonObject view = new JsonObject();
        view.add("id", photo.get("id"));
        view.add("created_at", photo.get("created_at"));
        view.addProperty("likes_count", photo.getAsJsonArray("liked_by").size());
        view.addProperty("is_liked", photo.getAsJsonArray("liked_by").contains(viewer.get("id")));
        view.addProperty("is_own", Store.text(photo, "user_id").equals(Store.text(viewer, "id")));
        view.add("image", Shapes.as("AttachmentResponse", photo.get("image")));
        view.add("user", Shapes.as("UserSummaryResponse", store.require("users", Store.text(photo, "user_id"), "user")));
        return view;
    }
}
