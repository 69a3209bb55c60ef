/*
 * Contract for registering a callback that is given camera preview frames.
 */
package app.camera

import io.fotoapparat.preview.Frame

interface FrameSource {
    fun setFrameListener(listener: (Frame) -> Unit)
}
