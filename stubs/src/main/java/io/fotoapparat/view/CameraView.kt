// Stands in for Fotoapparat's CameraView (io.fotoapparat:fotoapparat), which no registry here
// serves, and the preview of a camera device, which can't be had here: an empty black view.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
    }
}
