package app.components;

/** The icon of a stored component: its id and its url, as the component's domain model holds them. */
public class ComponentIconEntity {
    public final int name;
    public final String color;

    public ComponentIconEntity(int name, String color) {
        this.name = name;
        this.color = color;
    }
}
