// Stands in for Fotoapparat (io.fotoapparat:fotoapparat), which no registry here serves, and a
// camera device, which can't be had here. It keeps the lens and configuration it is given; there is
// no camera to open, so start() reports a CameraException to the error callback and no frames
// arrive; a picture request delivers the picture the run handed in (Fotoapparat.picture), or none.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    view: CameraView,
    scaleType: ScaleType,
    private var lensPosition: (Iterable<LensPosition>) -> LensPosition?,
    private var cameraConfiguration: CameraConfiguration,
    private val cameraErrorCallback: (CameraException) -> Unit
) {

    private var started = false

    /** Opens the selected lens: none is available here, so the error callback hears of it. */
    fun start() {
        if (started) return
        started = true
        val lens = lensPosition(availableLenses)
        if (lens == null) {
            cameraErrorCallback(CameraException("No camera available"))
        }
    }

    fun stop() {
        started = false
    }

    /** The picture the run handed in, or no photo (null) when it handed none. */
    fun takePicture(): PhotoResult = PhotoResult(picture)

    fun updateConfiguration(newConfiguration: CameraConfiguration) {
        cameraConfiguration = newConfiguration
    }

    fun switchTo(lensPosition: (Iterable<LensPosition>) -> LensPosition?, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (started) {
            started = false
            start()
        }
    }

    companion object {
        /** The lenses of this device: there is no camera. */
        private val availableLenses = emptyList<LensPosition>()

        /** The picture a run (a test, the start command) hands the camera to take. */
        @JvmStatic
        var picture: io.fotoapparat.result.Photo? = null
    }
}
