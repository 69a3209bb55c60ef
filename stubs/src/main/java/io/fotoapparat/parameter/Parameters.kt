// Stands in for Fotoapparat's camera parameters (io.fotoapparat:fotoapparat), which no registry
// here serves: the values a camera setting can take, with only the ones the app names.
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}

sealed class FocusMode {
    object ContinuousFocusPicture : FocusMode()
    object Auto : FocusMode()
    object Fixed : FocusMode()
}

sealed class AntiBandingMode {
    object Auto : AntiBandingMode()
    object HZ50 : AntiBandingMode()
    object HZ60 : AntiBandingMode()
    object None : AntiBandingMode()
}

/** How the preview fills the camera view. */
enum class ScaleType {
    CenterCrop
}

/** A preview frame-rate range, in frames a second times 1000, as cameras report it. */
data class FpsRange(val min: Int, val max: Int)

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}
