package interactivemap

/**
 * The outline of a location on its map, in the map's own coordinates: rectangles and ovals by
 * their left-bottom corner, size and rotation (degrees about the centre), paths by their corner
 * points. id is the location's id; the name is drawn over the shape when nameVisible.
 */
sealed class InteractiveMapShape(
    @JvmField val id: Int,
    @JvmField val color: String,
    @JvmField val opacity: Float,
    @JvmField val nameVisible: Boolean
) {
    abstract val minX: Float
    abstract val maxX: Float
    abstract val minY: Float
    abstract val maxY: Float

    /** A shape drawn into the box at x, y of the given size. */
    sealed class Box(
        id: Int, color: String, opacity: Float, nameVisible: Boolean,
        val x: Float, val y: Float, val width: Float, val height: Float,
        @JvmField val rotation: Float
    ) : InteractiveMapShape(id, color, opacity, nameVisible) {
        override val minX get() = x
        override val maxX get() = x + width
        override val minY get() = y
        override val maxY get() = y + height
    }

    class Rectangle(
        id: Int, color: String, opacity: Float, nameVisible: Boolean,
        x: Float, y: Float, width: Float, height: Float, rotation: Float
    ) : Box(id, color, opacity, nameVisible, x, y, width, height, rotation)

    class Oval(
        id: Int, color: String, opacity: Float, nameVisible: Boolean,
        x: Float, y: Float, width: Float, height: Float, rotation: Float
    ) : Box(id, color, opacity, nameVisible, x, y, width, height, rotation)

    class Path(
        id: Int, color: String, opacity: Float, nameVisible: Boolean,
        @JvmField val points: List<Pair<Float, Float>>
    ) : InteractiveMapShape(id, color, opacity, nameVisible) {
        override val minX get() = points.minOfOrNull { it.first } ?: 0f
        override val maxX get() = points.maxOfOrNull { it.first } ?: 0f
        override val minY get() = points.minOfOrNull { it.second } ?: 0f
        override val maxY get() = points.maxOfOrNull { it.second } ?: 0f
    }
}
