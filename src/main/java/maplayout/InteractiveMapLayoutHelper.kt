package maplayout

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import app.drawing.OverlayShape
import com.squareup.picasso.Picasso
import interactivemap.InitializeInteractiveMapShapesBody
import interactivemap.InteractiveMapShape

/**
 * Turns the locations of a map into figures in view coordinates: the shapes, and the background
 * image centred on the map's origin, are moved into positive coordinates and scaled to fit the
 * view port with a 10% margin. The location to select is highlighted.
 */
class InteractiveMapLayoutHelper {

    /** Loads the background image over the network, so it must not run on the main thread. */
    fun layout(body: InitializeInteractiveMapShapesBody): InteractiveMapLayout {
        val bitmap: Bitmap? = body.backgroundImage?.let {
            runCatching { Picasso.get().load(it.url).get() }.getOrNull()
        }
        val shapes = body.locations.mapNotNull { it.shape }
        val minX = minX(shapes, bitmap)
        val maxX = maxX(shapes, bitmap)
        val minY = minY(shapes, bitmap)
        val maxY = maxY(shapes, bitmap)
        val moveX = -minX
        val moveY = -minY
        // Fit the shapes into the view port, leaving a 10% margin
        // (a map without extent counts as one unit wide and high)
        val scale = minOf(
            body.viewPortWidth / (maxX - minX).coerceAtLeast(1f),
            body.viewPortHeight / (maxY - minY).coerceAtLeast(1f)
        ) * 0.9f
        val matrix = Matrix().apply {
            postTranslate(moveX, moveY)
            postScale(scale, scale)
        }
        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, body.displayMetrics)
        val figures = body.locations.mapNotNull { location ->
            val shape = location.shape ?: return@mapNotNull null
            val bounds = RectF(shape.minX, shape.minY, shape.maxX, shape.maxY)
            matrix.mapRect(bounds)
            val selected = shape.id == body.locationIdToSelect
            when (shape) {
                is InteractiveMapShape.Rectangle -> OverlayShape.RotatedRectShape(
                    bounds, shape.id, location.name, shape.nameVisible, selected, shape.color,
                    strokeWidth, body.displayMetrics, false, shape.rotation
                )
                is InteractiveMapShape.Oval -> OverlayShape.OvalShape(
                    bounds, shape.id, location.name, shape.nameVisible, selected, shape.color,
                    strokeWidth, body.displayMetrics, false, shape.rotation
                )
                is InteractiveMapShape.Path -> {
                    val path = Path()
                    shape.points.forEachIndexed { index, (x, y) ->
                        if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
                    }
                    // Close the outline back to its first point
                    shape.points.firstOrNull()?.let { (x, y) -> path.lineTo(x, y) }
                    path.transform(matrix)
                    OverlayShape.PathShape(
                        bounds, shape.id, location.name, shape.nameVisible, selected, shape.color,
                        strokeWidth, body.displayMetrics, false, path, path
                    )
                }
            }
        }
        if (bitmap == null) return InteractiveMapLayout(figures, scale)
        val bitmapBounds = RectF(-bitmap.width / 2f, -bitmap.height / 2f, bitmap.width / 2f, bitmap.height / 2f)
        matrix.mapRect(bitmapBounds)
        return InteractiveMapLayout(listOf(OverlayShape.BitmapShape(bitmapBounds, bitmap)) + figures, scale)
    }

    fun minX(shapes: List<InteractiveMapShape>, bitmap: Bitmap?): Float =
        (shapes.map { it.minX } + listOfNotNull(bitmap?.let { -it.width / 2f })).minOrNull() ?: 0f

    fun maxX(shapes: List<InteractiveMapShape>, bitmap: Bitmap?): Float =
        (shapes.map { it.maxX } + listOfNotNull(bitmap?.let { it.width / 2f })).maxOrNull() ?: 0f

    fun minY(shapes: List<InteractiveMapShape>, bitmap: Bitmap?): Float =
        (shapes.map { it.minY } + listOfNotNull(bitmap?.let { -it.height / 2f })).minOrNull() ?: 0f

    fun maxY(shapes: List<InteractiveMapShape>, bitmap: Bitmap?): Float =
        (shapes.map { it.maxY } + listOfNotNull(bitmap?.let { it.height / 2f })).maxOrNull() ?: 0f
}
