package rangebar

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar
import com.quaderel.sephora.R

/**
 * Follows the meeting length bar: the thumb's indicator shows the minutes, and the length is
 * handed on to the TimeDurationRangeBar that holds the bar.
 */
class RangeSeekBarChangeListener(
    private val rangeSeekBar: RangeSeekBar,
    private val timeDurationRangeBar: TimeDurationRangeBar
) : OnRangeChangedListener {

    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        rangeSeekBar.leftSeekBar.setIndicatorText(
            String.format(rangeSeekBar.context.getString(R.string.time_duration_minutes), Math.round(leftValue))
        )
        timeDurationRangeBar.onDurationChanged(leftValue)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
    }
}
