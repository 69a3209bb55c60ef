package com.quaderel.app.firebase.analytics

import analytics.AppAnalytics
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Measures how long a screen is shown and logs it through [AppAnalytics] when it stops.
 * Without an owner it runs from [start] to [stop]; with one, from each ON_RESUME to the next
 * ON_PAUSE of the owner.
 */
class ScreenOnTimeTimer(
    private val screenName: ViewTag,
    private val componentId: Int? = null,
    private val itemId: String? = null
) : LifecycleEventObserver {

    private var startedAt: Long? = null

    fun start(owner: LifecycleOwner? = null) {
        if (owner == null) {
            startedAt = SystemClock.elapsedRealtime()
        } else {
            owner.lifecycle.addObserver(this)
        }
    }

    /** Logs the time since the timer started; does nothing when it is not running. */
    fun stop() {
        val started = startedAt ?: return
        startedAt = null
        AppAnalytics.logScreenOnTime(screenName, componentId, itemId, SystemClock.elapsedRealtime() - started)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startedAt = SystemClock.elapsedRealtime()
            Lifecycle.Event.ON_PAUSE -> stop()
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> Unit
        }
    }
}
