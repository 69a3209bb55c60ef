package maplayout

import app.drawing.OverlayShape

/** The figures of a map fitted into the view port, and the scale that fitted them. */
data class InteractiveMapLayout(
    val shapes: List<OverlayShape>,
    val scale: Float
)
