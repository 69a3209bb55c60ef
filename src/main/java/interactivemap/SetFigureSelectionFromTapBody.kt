/*
 * Carries the overlay figures with a tap's x and y, from which a selection is set.
 */
package interactivemap

import app.drawing.OverlayShape

data class SetFigureSelectionFromTapBody(
    @JvmField
    val figures: List<OverlayShape>,
    @JvmField
    val xTap: Float,
    @JvmField
    val yTap: Float
)
