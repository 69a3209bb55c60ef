/*
 * Pairs a bitmap, which may be null, with a rotation in degrees.
 */
package app.camera.result

import android.graphics.Bitmap

data class BitmapPhoto(val bitmap: Bitmap?, val rotationDegrees: Int)
