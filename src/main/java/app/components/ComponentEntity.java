package app.components;

/**
 * A stored component of an event, as the single-component query gives it: name and label, its
 * place in the event's order, whether it shows and is enabled, its icon and its settings (url).
 */
public class ComponentEntity {
    public final int id;
    public final int eventId;
    public final String name;
    public final String componentName;
    public final int order;
    public final boolean visible;
    public final boolean enabled;
    public final String label;
    public final ComponentIconEntity icon;
    public final String url;

    public ComponentEntity(int id, int eventId, String name, String componentName, int order, boolean visible,
            boolean enabled, String label, ComponentIconEntity icon, String url) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
        this.componentName = componentName;
        this.order = order;
        this.visible = visible;
        this.enabled = enabled;
        this.label = label;
        this.icon = icon;
        this.url = url;
    }
}
