package app.camera

import frame.Frame

interface FrameSource {
    /**
     * Takes a plain Kotlin function that receives each Frame.
     */
    fun setFrameListener(listener: (Frame) -> Unit)
}
