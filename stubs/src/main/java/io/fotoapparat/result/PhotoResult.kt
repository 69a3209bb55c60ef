// Stands in for Fotoapparat's PhotoResult (io.fotoapparat:fotoapparat), which no registry here
// serves: the result of a picture request, decoded on request into a bitmap photo scaled by the
// size transformer. A null photo (no camera) gives a null bitmap photo.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.camera.result.BitmapPhoto
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.transformer.originalResolution

class PhotoResult(private val photo: Photo?) {

    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = originalResolution()): PendingResult<BitmapPhoto> =
        PendingResult(photo?.let { decode(it, sizeTransformer) })

    private fun decode(photo: Photo, sizeTransformer: (Resolution) -> Resolution): BitmapPhoto? {
        val bitmap = BitmapFactory.decodeByteArray(photo.encodedImage, 0, photo.encodedImage.size)
            ?: return null
        val size = sizeTransformer(Resolution(bitmap.width, bitmap.height))
        val scaled = if (size.width == bitmap.width && size.height == bitmap.height) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
        }
        return BitmapPhoto(scaled, photo.rotationDegrees)
    }
}
