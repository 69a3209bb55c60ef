/*
 * Passes a TextureView's surface texture to the callback when it becomes available, and ignores
 * size changes and frame updates.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.view.TextureView

class TextureViewListener (
    private val callback: (SurfaceTexture) -> Unit
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        callback(surface)
    }

    /**
     * Returning true lets the TextureView release the texture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }
}
