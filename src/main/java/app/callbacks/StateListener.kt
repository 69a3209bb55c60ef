/*
 * Lets a caller switch an enabled state on or off and report that work has finished.
 */
package app.callbacks

interface StateListener {
    fun setEnabled(enabled: Boolean)

    fun onFinished()
}
