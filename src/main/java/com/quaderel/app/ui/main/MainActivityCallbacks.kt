package com.quaderel.app.ui.main

/**
 * What the join screen may ask of the main screen.
 */
interface MainActivityCallbacks {
    /** Makes the main screen reload on its next resume. */
    fun markForRefresh()
}
