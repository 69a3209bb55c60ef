/*
 * Edits one time range of an event day: `setAvailability` turns the range's start and end
 * milliseconds into minutes after the day's start in `eventTimezone` and places the two thumbs
 * there. Each change the `RangeSeekBar` reports goes the other way, rebuilding `availability` from
 * the thumb minutes and refreshing the time labels above both thumbs. `setAvailability` has to run
 * before changes count, because the listener ignores them while `availability` is uninitialized.
 * The delete button comes from the base class through `listenToDelete`.
 */
package com.quaderel.app.ui.widget.pelravan

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import app.time.DateUtils
import availability.Unavailability
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.SeekBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import dimension.DimensionUtils

/**
 * One time range of an event day on the availability screen: two thumbs over the day (in the
 * event's time zone) in steps of a quarter of an hour, each showing its time above it.
 */
class AvailabilityRangeBar(
    context: Context,
    private val eventColors: EventColorsDomainModel,
    private val eventTimezone: String
) : TimeDurationRangeBar(context) {

    /** The range the thumbs show now; set through [setAvailability] first. */
    lateinit var availability: Unavailability
        /**
         * Only `setAvailability` and the range listener replace the value.
         */
        private set

    init {
        rangeSeekBar.let { bar ->
            bar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE)
            // The bar runs from 0 to 1440 minutes (24 × 60) in steps of 15.
            bar.setRange(0f, MINUTES_IN_DAY.toFloat(), STEP_MINUTES.toFloat())
            // 1440 / 15 = 96 steps, one per quarter of an hour, matching the step given to
            // `setRange`.
            bar.setSteps(MINUTES_IN_DAY / STEP_MINUTES)
            bar.setStepsAutoBonding(true)
            // `Color.parseColor` throws `IllegalArgumentException` if the event's primary colour
            // string cannot be parsed.
            bar.setProgressColor(Color.parseColor(eventColors.primaryColor))
            listOf(bar.leftSeekBar, bar.rightSeekBar).forEach { setupIndicator(it) }
            bar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Reading an uninitialized `lateinit` property would throw, and without a day
                    // there is nothing to anchor the minutes to, so changes before
                    // `setAvailability` are dropped.
                    if (::availability.isInitialized) {
                        val (dayStart, dayEnd) = DateUtils.getDayBounds(availability.day, eventTimezone)
                        // Example: left 540.0 and right 1020.0 give start = dayStart + 540 ×
                        // 60,000 (09:00) and end = dayStart + 1020 × 60,000 (17:00). A right thumb
                        // at 1440 is clamped by `minOf` so the end never passes `dayEnd` as
                        // `getDayBounds` gives it.
                        availability = Unavailability(
                            availability.day,
                            dayStart + Math.round(leftValue) * MILLIS_IN_MINUTE,
                            minOf(dayEnd, dayStart + Math.round(rightValue) * MILLIS_IN_MINUTE)
                        )
                        // The labels show the rebuilt range, so they follow the thumbs while
                        // dragging.
                        showTimes()
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }
            })
        }
    }

    /**
     * The first assignment comes before `setProgress` so that a range change reported during
     * `setProgress` finds `availability` initialized. The start is rounded down to whole minutes
     * and the end rounded up. For example, an end 30 seconds after 17:00 gives (61,020 − 1 +
     * 60,000) / 60,000 minutes past 16:00, which is 1021, so the thumb never sits before the real
     * end.
     */
    fun setAvailability(availability: Unavailability) {
        this.availability = availability
        val dayStart = DateUtils.getDayBounds(availability.day, eventTimezone).first
        rangeSeekBar.setProgress(
            ((availability.start - dayStart) / MILLIS_IN_MINUTE).toFloat(),
            ((availability.end - dayStart + MILLIS_IN_MINUTE - 1) / MILLIS_IN_MINUTE).toFloat()
        )
        // The bar reports the rounded thumbs back; the given range is kept as it is.
        this.availability = availability
        // The labels show the given range, not the minutes the thumbs were rounded to.
        showTimes()
    }

    /**
     * A listener taking this bar fits the base's `(Nothing) -> Unit` parameter, because function
     * parameters are contravariant.
     */
    fun setOnDeleteClickListener(listener: (AvailabilityRangeBar) -> Unit) = listenToDelete(listener)

    /**
     * Each thumb's label is always shown, in a 56 × 20 dp box with 8 dp side and 4 dp top and
     * bottom padding. The text uses the primary colour and sits on the app background colour.
     */
    private fun setupIndicator(seekBar: SeekBar) {
        seekBar.setIndicatorShowMode(SeekBar.INDICATOR_ALWAYS_SHOW)
        seekBar.setIndicatorPaddingTop(DimensionUtils.dpToPx(4))
        seekBar.setIndicatorPaddingBottom(DimensionUtils.dpToPx(4))
        seekBar.setIndicatorPaddingLeft(DimensionUtils.dpToPx(8))
        seekBar.setIndicatorPaddingRight(DimensionUtils.dpToPx(8))
        seekBar.setIndicatorWidth(DimensionUtils.dpToPx(56))
        seekBar.setIndicatorHeight(DimensionUtils.dpToPx(20))
        seekBar.setIndicatorTextColor(Color.parseColor(eventColors.primaryColor))
        seekBar.setIndicatorBackgroundColor(ContextCompat.getColor(context, R.color.background))
    }

    /**
     * The device's 12/24-hour setting is read on each call, so a changed setting shows at the next
     * refresh.
     */
    private fun showTimes() {
        val is24Hour = DateFormat.is24HourFormat(context)
        rangeSeekBar.leftSeekBar.setIndicatorText(DateUtils.formatTime(availability.start, is24Hour, eventTimezone))
        rangeSeekBar.rightSeekBar.setIndicatorText(DateUtils.formatTime(availability.end, is24Hour, eventTimezone))
    }

    companion object {
        /**
         * 1440 minutes, the maximum value of the bar.
         */
        private const val MINUTES_IN_DAY = 24 * 60
        private const val STEP_MINUTES = 15
        private const val MILLIS_IN_MINUTE = 60_000L
    }
}
