/*
 * Contract for loading indicators: show() displays one, hide() removes it.
 */
package overlay

interface ProgressIndicator {
    fun show()
    fun hide()
}
