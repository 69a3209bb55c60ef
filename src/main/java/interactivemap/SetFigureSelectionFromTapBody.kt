package interactivemap

import app.drawing.OverlayShape

/**
 * The figures paired with one tap point in float coordinates.
 */
data class SetFigureSelectionFromTapBody(
    val figures: List<OverlayShape>,
    val xTap: Float,
    val yTap: Float
)
