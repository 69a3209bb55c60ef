/*
 * Carries the figures after a selection and the selected location id, null when none.
 */
package interactivemap

import app.drawing.OverlayShape

data class SelectFigureResult(
    val transformedFigures: List<OverlayShape>,
    val selectedMapLocationId: Int?
)
