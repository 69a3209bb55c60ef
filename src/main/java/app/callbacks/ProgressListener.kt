/*
 * Receives progress updates as a single Float through one callback.
 */
package app.callbacks

interface ProgressListener {
    fun onProgress(progress: Float)
}
