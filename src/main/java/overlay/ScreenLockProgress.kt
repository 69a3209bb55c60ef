package overlay

import pagination.InfiniteScrollCallback

class ScreenLockProgress(
    private val touchBlocker: InfiniteScrollCallback
) : ProgressIndicator {

    /**
     * Starts unblocked, so a new instance never leaves touches locked before show is called.
     */
    init {
        touchBlocker.setBlocked(false)
    }

    override fun show() {
        touchBlocker.setBlocked(true)
    }

    override fun hide() {
        touchBlocker.setBlocked(false)
    }
}

/** Blocked while a page loads: the paginator shows its loading row. */
private fun InfiniteScrollCallback.setBlocked(blocked: Boolean) = setEnabled(blocked)
