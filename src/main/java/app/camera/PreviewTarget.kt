/*
 * Closed set of preview destinations: a surface holder or a surface texture, either of which may
 * be null.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

sealed class PreviewTarget {
    data class Surface(
            val surfaceHolder: SurfaceHolder? = null
    ) : PreviewTarget()
    data class Texture(val surfaceTexture: SurfaceTexture?) : PreviewTarget()
}
