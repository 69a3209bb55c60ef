package com.quaderel.app.extension

import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity

/**
 * Leaves a component screen the user may not see (the one of [viewTag]) for the event's home,
 * emptying the back stack so back does not return to it.
 */
fun MainActivity.navigateBackToHome(@Suppress("UNUSED_PARAMETER") viewTag: ViewTag) =
    navigationManager.showEventHome()
