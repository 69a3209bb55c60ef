/*
 * Wraps a pending Photo as a LoggedFuture, which awaitResult reads off the main thread.
 */
package app.camera.result

import io.fotoapparat.result.Photo

class PhotoResultHolder(
    val photoResult: LoggedFuture<Photo>
)
