/*
 * Declares a one-method contract for objects that render themselves onto a Canvas.
 */
package app.drawing

import android.graphics.Canvas

interface CanvasDrawable {
    fun draw(canvas: Canvas)
}
