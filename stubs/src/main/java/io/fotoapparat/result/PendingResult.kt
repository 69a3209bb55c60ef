// Stands in for Fotoapparat's PendingResult (io.fotoapparat:fotoapparat), which no registry here
// serves: hands its result (null when there is none) to a callback on the main thread.
package io.fotoapparat.result

import android.os.Handler
import android.os.Looper

class PendingResult<T>(private val result: T?) {

    fun whenAvailable(callback: (T?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}
