// Stands in for Fotoapparat's CameraConfiguration (io.fotoapparat:fotoapparat), which no registry
// here serves: the selectors that pick each camera setting from what a camera offers.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.single

data class CameraConfiguration(
    val flashMode: (Iterable<Flash>) -> Flash?,
    val focusMode: (Iterable<FocusMode>) -> FocusMode?,
    val jpegQuality: (IntRange) -> Int?,
    val exposureCompensation: (IntRange) -> Int? = single(0),
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewFpsRange: (Iterable<FpsRange>) -> FpsRange?,
    val antiBandingMode: (Iterable<AntiBandingMode>) -> AntiBandingMode?,
    val sensorSensitivity: (Iterable<Int>) -> Int?,
    val pictureResolution: (Iterable<Resolution>) -> Resolution?,
    val previewResolution: (Iterable<Resolution>) -> Resolution?
)
