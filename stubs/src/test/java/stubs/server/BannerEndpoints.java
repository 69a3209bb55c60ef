// Stands in for the app's REST server: the banners of an event's banner component.
package stubs.server;

import static stubs.server.StubServer.Auth.OPTIONAL;

/** The stored "banners" of the component named in the path. */
final class BannerEndpoints {

    private BannerEndpoints() {
    }

    static void register(StubServer server) {
        Shapes.model("BannerResponse", "id", "event_id", "component_id", "target_component_id", "title", "placement",
                "image:AttachmentResponse", "order", "redirect_url");
        server.on("GET", "events/{event_id}/components/{component_id}/banners", OPTIONAL,
                r -> Shapes.list("BannerResponse", server.store.where("banners", "component_id", r.intParam("component_id"))));
    }
}
