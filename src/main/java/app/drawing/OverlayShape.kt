/*
 * Models map overlay shapes that draw themselves onto a Canvas and answer hit tests. Each shape
 * keeps its original bounds plus a transformedBounds that applyMatrix recomputes from those
 * bounds, so draw and containsPoint both work in transformed coordinates and the current matrix
 * must be applied before drawing or testing taps. Paints are built once per shape from colorHex
 * and strokeWidth; highlighted takes precedence over outlineOnly, which takes precedence over the
 * default translucent fill. The subclasses differ only in geometry: a bitmap, a rotated rectangle,
 * a rotated oval and a free path.
 */
package app.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.pow

/**
 * Every subclass passes the same RectF object as both bounds and transformedBounds; applyMatrix
 * assigns a fresh RectF to transformedBounds instead of writing into it, so bounds itself is never
 * changed by the shown code.
 */
sealed class OverlayShape(
    val bounds: RectF, // Mind as "immutable"
    var transformedBounds: RectF, // Receives matrix transformation

    @JvmField
    val groupId: Int?,
    val label: String?,
    var showLabel: Boolean,
    var highlighted: Boolean,

    val colorHex: String,
    val strokeWidth: Float,

    val displayMetrics: DisplayMetrics?,
    val outlineOnly: Boolean
) : CanvasDrawable {

    /**
     * Setting alpha after color replaces any alpha from colorHex with 128 of 255, about half
     * opaque; Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
     * bad colorHex fails when the shape is constructed.
     */
    protected val fillPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = this@OverlayShape.strokeWidth
        color = Color.parseColor(colorHex)
        alpha = 128
    }

    /**
     * Same colour at alpha 64, a quarter opaque, drawn under the outline when highlighted so a
     * highlighted shape reads lighter than a plain filled one.
     */
    protected val highlightPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = this@OverlayShape.strokeWidth
        color = Color.parseColor(colorHex)
        alpha = 64
    }

    /**
     * Outline paint that keeps the alpha colorHex itself carries, which is fully opaque for a
     * six-digit hex string.
     */
    protected val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@OverlayShape.strokeWidth
        color = Color.parseColor(colorHex)
    }

    /**
     * Text size becomes 14sp in pixels only when displayMetrics is given; otherwise the Paint
     * keeps its default size. Centre alignment makes the x passed to drawText the middle of the
     * label.
     */
    protected val labelPaint = Paint().apply {
        color = Color.BLACK
        displayMetrics?.let {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                it
            )
        }
        textAlign = Paint.Align.CENTER
    }

    /**
     * Draws a bitmap stretched over transformedBounds and never reports a hit, so taps pass
     * through it; its colour, stroke and label arguments are fixed, and draw uses none of the
     * paints.
     */
    class BitmapShape(bounds: RectF, private val bitmap: Bitmap) :
        OverlayShape(bounds = bounds, transformedBounds = bounds,
            groupId = null, label = null, showLabel = false,
            highlighted = false, colorHex = "#000000",
            strokeWidth = 1f, displayMetrics = null, outlineOnly = false) {

        override fun draw(canvas: Canvas) {
            // A null source rect draws the whole bitmap, scaled to fit the destination rect.
            canvas.drawBitmap(bitmap, null, transformedBounds, null)
        }

        override fun containsPoint(x: Float, y: Float): Boolean = false
    }

    /**
     * Rectangle rotated by rotation degrees about its transformed centre; for hit testing it keeps
     * the base containsPoint, which checks the unrotated transformedBounds.
     */
    class RotatedRectShape(
        bounds: RectF, groupId: Int, label: String,
        showLabel: Boolean, highlighted: Boolean, colorHex: String,
        strokeWidth: Float, displayMetrics: DisplayMetrics,
        outlineOnly: Boolean, private val rotation: Float
    ) : OverlayShape(bounds = bounds, transformedBounds = bounds,
        groupId = groupId, label = label, showLabel = showLabel, highlighted = highlighted,
        colorHex = colorHex, strokeWidth = strokeWidth, displayMetrics = displayMetrics,
        outlineOnly = outlineOnly) {

        override fun draw(canvas: Canvas) {
            // The label is drawn before the rotation, so it stays level; the y passed is the text
            // baseline, so the text sits just above the centre.
            if (showLabel && label != null) {
                canvas.drawText(label, transformedBounds.centerX(), transformedBounds.centerY(), labelPaint)
            }

            // save and restore confine the rotation to this shape; without the restore, every
            // later draw on the same canvas would inherit it.
            canvas.save()
            canvas.rotate(rotation, transformedBounds.centerX(), transformedBounds.centerY())

            // Highlighted draws a light fill plus an outline and overrides outlineOnly; otherwise
            // outlineOnly draws the stroke alone, and the default is the half-opaque fill.
            if (highlighted) {
                canvas.drawRect(transformedBounds, highlightPaint)
                canvas.drawRect(transformedBounds, strokePaint)
            } else if (outlineOnly) {
                canvas.drawRect(transformedBounds, strokePaint)
            } else {
                canvas.drawRect(transformedBounds, fillPaint)
            }

            canvas.restore()
        }
    }

    /**
     * Ellipse inscribed in transformedBounds and rotated the same way as RotatedRectShape, with
     * its own hit test based on the ellipse equation.
     */
    class OvalShape(
        bounds: RectF, groupId: Int, label: String,
        showLabel: Boolean, highlighted: Boolean, colorHex: String,
        strokeWidth: Float, displayMetrics: DisplayMetrics,
        outlineOnly: Boolean, private val rotation: Float
    ) : OverlayShape(bounds = bounds, transformedBounds =  bounds,
        groupId = groupId, label = label, showLabel = showLabel, highlighted = highlighted,
        colorHex = colorHex, strokeWidth = strokeWidth, displayMetrics = displayMetrics,
        outlineOnly = outlineOnly) {

        override fun draw(canvas: Canvas) {
            if (showLabel && label != null) {
                canvas.drawText(label, transformedBounds.centerX(), transformedBounds.centerY(), labelPaint)
            }

            canvas.save()
            canvas.rotate(rotation, transformedBounds.centerX(), transformedBounds.centerY())

            if (highlighted) {
                canvas.drawOval(transformedBounds, highlightPaint)
                canvas.drawOval(transformedBounds, strokePaint)
            } else if (outlineOnly) {
                canvas.drawOval(transformedBounds, strokePaint)
            } else {
                canvas.drawOval(transformedBounds, fillPaint)
            }

            canvas.restore()
        }

        override fun containsPoint(x: Float, y: Float): Boolean {
            // Tests ((x-cx)/a)² + ((y-cy)/b)² <= 1 with both sides multiplied by a²b² to avoid
            // division, where a and b are half the width and half the height. Example: bounds
            // 0,0,4,2 give a=2, b=1 and centre (2,1); point (3,1) gives 1·1 + 0 = 1 <= 4, so it is
            // inside, while (2,2.5) gives 0 + 2.25·4 = 9 > 4, so it is outside. Rotation is not
            // applied here.
            return (x - transformedBounds.centerX()).pow(2) * (transformedBounds.height()/2).pow(2) +
                    (y - transformedBounds.centerY()).pow(2) * (transformedBounds.width()/2).pow(2) <=
                    (transformedBounds.width()/2).pow(2) *
                    (transformedBounds.height()/2).pow(2)
        }
    }

    /**
     * Free-form outline kept as an original path plus a transformed copy, drawn without rotation.
     * The transformedPath given to the constructor is drawn as is until the first applyMatrix
     * replaces it, and the label sits at the centre of the transformed bounding box.
     */
    class PathShape(
        bounds: RectF, groupId: Int, label: String,
        showLabel: Boolean, highlighted: Boolean, colorHex: String,
        strokeWidth: Float, displayMetrics: DisplayMetrics,
        outlineOnly: Boolean,

        private val path: Path, // [path] remains unchanged (not affected by [applyMatrix])
        private var transformedPath: Path
    ) : OverlayShape(
        bounds = bounds, transformedBounds = bounds, groupId = groupId, label = label,
        showLabel = showLabel, highlighted = highlighted, colorHex = colorHex,
        strokeWidth = strokeWidth, displayMetrics = displayMetrics, outlineOnly = outlineOnly) {

        override fun draw(canvas: Canvas) {
            if (showLabel && label != null) {
                canvas.drawText(label, transformedBounds.centerX(), transformedBounds.centerY(), labelPaint)
            }

            // Same state precedence as the other shapes, applied to transformedPath.
            if (highlighted) {
                canvas.drawPath(transformedPath, highlightPaint)
                canvas.drawPath(transformedPath, strokePaint)
            } else if (outlineOnly) {
                canvas.drawPath(transformedPath, strokePaint)
            } else {
                canvas.drawPath(transformedPath, fillPaint)
            }
        }

        override fun containsPoint(x: Float, y: Float): Boolean {
            // Builds a closed 2×2 square centred on the tap, so a hit counts anywhere within one
            // pixel of the point that overlaps the area transformedPath encloses.
            val containableArea = Path().apply {
                moveTo(x-1, y-1)
                lineTo(x-1, y+1)
                lineTo(x+1, y+1)
                lineTo(x+1, y-1)
                lineTo(x-1, y-1)
            }
            val intersectionPath = Path().apply {
                // Stores the overlap of transformedPath and the square in this new path; an empty
                // result means the tap missed.
                op(transformedPath, containableArea, Path.Op.INTERSECT)
            }
            return !intersectionPath.isEmpty
        }

        /* INTERNALS */

        override fun applyMatrix(transformationMatrix: Matrix) {
            // Transform the bounding rect
            transformedBounds = RectF().apply {
                // mapRect stores in this new RectF the axis-aligned box around the mapped corners
                // of bounds, so a rotating matrix yields a larger box.
                transformationMatrix.mapRect(this, bounds)
            }

            // Transform the path
            transformedPath = Path().apply {
                // Always maps from the untouched path, so each call replaces the previous
                // transform instead of stacking on top of it.
                path.transform(transformationMatrix, this)
            }
        }
    }

    /* INTERNALS */

    open fun containsPoint(x: Float, y: Float): Boolean {
        // Axis-aligned test on the transformed box; RotatedRectShape relies on this and ignores
        // its rotation here.
        return transformedBounds.contains(x, y)
    }

    /**
     * Rebuilds transformedBounds from the original bounds on every call, so transforms never
     * accumulate and the matrix passed must hold the whole current transform; for example,
     * applying a 2× scale twice still yields 2×, not 4×.
     */
    open fun applyMatrix(transformationMatrix: Matrix) {
        transformedBounds = RectF().apply {
            transformationMatrix.mapRect(this, bounds)
        }
    }

    /** Whether the map is zoomed in past its smallest zoom when the shape was last transformed. */
    @JvmField
    var zoomedIn: Boolean = false

    /** Whether the shape's group is the one selected on the map by a tap. */
    @JvmField
    var selected: Boolean = false

    /** applyMatrix, under the name the merged Java functions call. */
    fun applyTransform(transformationMatrix: Matrix) = applyMatrix(transformationMatrix)
}
