/*
 * Contract for a camera preview: the target it draws into, plus settable resolution and scale
 * type.
 */
package app.camera

import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Resolution

interface CameraPreviewController {
    val preview: PreviewTarget
    fun setPreviewResolution(resolution: Resolution)
    fun setScaleType(scaleType: ScaleType)
}
