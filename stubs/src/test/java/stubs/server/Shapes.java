// Stands in for the app's REST server: the JSON shape of each answer, field for field the @SerializedName
// values of the app's REST models (com.quaderel.data.rest.model), nested as the models nest.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A field written "name:Model" is shaped as that model (a single object or each item of a list). When a
 * REST model gains a field, add its name to the model's line here; the stored data carries it already or
 * a handler computes it.
 */
public final class Shapes {

    private static final Map<String, String[]> MODELS = new HashMap<>();

    static {
        model("IsSuccessResponse", "success");
        model("LoginResponse", "token", "refresh_token", "expiration_date");
        model("RegisterResponse", "token", "refresh_token", "expiration_date");
        model("UserResponse", "id", "first_name", "last_name", "qr_code", "position", "company",
                "picture:AttachmentResponse", "tags:ProfileTagResponse", "is_friend");
        model("UserSummaryResponse", "id", "first_name", "last_name", "qr_code", "position", "company",
                "picture:AttachmentResponse", "tags:ProfileTagResponse", "checked_in");
        model("ProfileTagResponse", "id", "hex", "value", "event_id");
        model("EventResponse", "id", "name", "short_name", "description", "location", "is_location_visible", "date",
                "start_date", "end_date", "time_zone", "locale", "is_private", "is_published", "logo:AttachmentResponse",
                "cover:AttachmentResponse", "latitude", "longitude", "address", "city", "website", "email", "phone",
                "facebook", "twitter", "linked_in", "instagram", "youtube", "colors:EventColorsResponse", "access_type",
                "is_access_code_required", "attendee_type");
        model("EventColorsResponse", "primary_color", "secondary_color", "accent_color", "background_color", "text_color");
        model("AttachmentResponse", "id", "file_name", "file_url", "thumbnail_200_url", "thumbnail_750_url",
                "meta:AttachmentMetaResponse");
        model("AttachmentMetaResponse", "content_type", "height", "width", "size");
        model("InitResponse", "id", "title", "events:EventResponse");
        model("EventListResponse", "events:EventResponse");
        model("SearchEventsResponse", "events:EventResponse");
        model("RestComponent", "id", "event_id", "label", "component_name", "order", "is_default",
                "is_visible_in_app", "uuid", "icon:RestComponentIcon", "additional_info");
        model("RestComponentIcon", "uuid", "url");
        model("AgendaSessionDayResponse", "id", "date");
        model("AgendaSessionResponse", "id", "component_id", "start_date", "day_id", "name", "tags:TagResponse",
                "tickets:AgendaSessionTicketResponse", "description", "speaker_ids", "attachments:AttachmentResponse");
        model("UnavailabilityResponse", "start", "end");
        model("PartnersCategoryResponse", "id", "name", "partners_component_id", "level", "order", "partners:PartnerResponse");
        model("PartnerResponse", "id", "partners_category_id", "order", "name", "subname", "description", "for_logged_contact",
                "phone_country_code", "phone", "email", "www", "for_logged_social_media", "facebook_profile", "twitter_profile",
                "google_profile", "linked_profile", "youtube_url", "instagram_url", "picture:AttachmentResponse",
                "contact_people:PartnerContactPersonResponse");
        model("PartnerContactPersonResponse", "id", "partner_id", "order", "first_name", "last_name", "description",
                "phone_country_code", "phone", "email", "picture:AttachmentResponse");
        model("ResourcesCategoryResponse", "id", "name", "event_component_id", "order", "created_at", "updated_at",
                "items:ResourceResponse");
        model("ResourceResponse", "id", "title", "resources_category_id", "order", "resource_type", "html", "css", "url",
                "created_at", "updated_at");
        model("NotificationResponse", "id", "read_at", "notify_type", "notify_subtype", "target_type", "target_id", "dl",
                "title", "message", "created_at");
        model("FenneLixResponse", "id", "name", "created_at", "updated_at", "read_at", "users:UserSummaryResponse",
                "last_message:InboxMessageResponse");
        model("InboxMessageResponse", "id", "message", "temp_id", "created_at", "updated_at", "user:UserSummaryResponse");
        model("AttendEventResponse", "event_id", "status");
    }

    private Shapes() {
    }

    public static void model(String name, String... fields) {
        MODELS.put(name, fields);
    }

    /** The source (an object, or an array of objects) cut down to the model's fields. */
    public static JsonElement as(String model, JsonElement source) {
        if (source == null || source.isJsonNull()) return source;
        if (source.isJsonArray()) {
            JsonArray items = new JsonArray();
            for (JsonElement item : source.getAsJsonArray()) items.add(as(model, item));
            return items;
        }
        String[] fields = MODELS.get(model);
        if (fields == null) throw new IllegalArgumentException("No shape for " + model);
        JsonObject shaped = new JsonObject();
        for (String field : fields) {
            int colon = field.indexOf(':');
            String name = colon < 0 ? field : field.substring(0, colon);
            JsonElement value = source.getAsJsonObject().get(name);
            if (value == null) continue;
            shaped.add(name, colon < 0 ? value.deepCopy() : as(field.substring(colon + 1), value));
        }
        return shaped;
    }

    public static JsonArray list(String model, Collection<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(as(model, item));
        return array;
    }

    /** {"<key>": [items]} shaped as model, e.g. wrap("EventListResponse", "events", events). */
    public static JsonElement wrap(String model, String key, Collection<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        return as(model, answer);
    }
}
