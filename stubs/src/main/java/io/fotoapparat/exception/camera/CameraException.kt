// Stands in for Fotoapparat's CameraException (io.fotoapparat:fotoapparat), which no registry here
// serves: a camera that failed to open or work.
package io.fotoapparat.exception.camera

class CameraException(message: String) : RuntimeException(message)
