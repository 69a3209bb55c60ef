package com.quaderel.app.ui.widget.pelravan

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.listeners.CaseClickListenerExtended
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.sephora.R

/**
 * A range bar with a delete button (R.layout.layout_availability_range_bar). As the meeting
 * screen sets it up, its single thumb picks a meeting length in minutes; the length is handed on
 * in milliseconds to the duration listener.
 */
open class TimeDurationRangeBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private var onDurationUpdate: ((Long) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_availability_range_bar, this)
    }

    val rangeSeekBar: RangeSeekBar get() = findViewById(R.id.availability_range_bar)

    fun setOnDurationUpdateListener(listener: (Long) -> Unit) {
        onDurationUpdate = listener
    }

    /** The chosen length: the value of the bar's (left) thumb, in minutes, as milliseconds. */
    fun getTimeDurationInMilliseconds(): Long =
        Math.round(rangeSeekBar.leftSeekBar.progress.toDouble()) * MILLIS_IN_MINUTE

    fun setTimeDurationInMilliseconds(duration: Long) {
        rangeSeekBar.setProgress(duration.toFloat() / MILLIS_IN_MINUTE)
    }

    /** Called by the bar's change listener with the new length in minutes. */
    fun onDurationChanged(minutes: Float) {
        onDurationUpdate?.invoke(Math.round(minutes.toDouble()) * MILLIS_IN_MINUTE)
    }

    /** The delete button hands this bar to [listener]. */
    protected fun listenToDelete(listener: (Nothing) -> Unit) {
        findViewById<ImageView>(R.id.availability_delete_button)
            .setOnClickListener(CaseClickListenerExtended(listener, this, DELETE_ACTION))
    }

    companion object {
        const val defaultInt = 0
        private const val DELETE_ACTION = 16
        private const val MILLIS_IN_MINUTE = 60_000L
    }
}
