/*
 * Turns horizontal flings into onSwipeNext or onSwipePrevious calls that subclasses implement.
 * onDown returns true so that the detector keeps receiving the gesture and can later report the
 * fling.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

abstract class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    companion object {
        private const val SWIPE_THRESHOLD = 120
        private const val SWIPE_VELOCITY_THRESHOLD = 200
        private const val SWIPE_UNWANTED_THRESHOLD = 250
    }

    override fun onDown(e: MotionEvent?): Boolean = true

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        try {
            if (e1 != null && e2 != null) {
                // A vertical drift above 250 between the start and end points cancels the swipe.
                // For example, a change in y of 300 returns false without calling either handler.
                if (abs(e1.y - e2.y) > SWIPE_UNWANTED_THRESHOLD)
                    return false

                // Leftward travel means next. For example, x moving from 500 to 350 is 150, which
                // is over 120, so it qualifies if |velocityX| is above 200.
                if (e1.x - e2.x > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    onSwipeNext()
                else if (e2.x - e1.x > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    onSwipePrevious()
            }
        } catch (e: Exception) {
            // a failed swipe is ignored
        }

        // Both swipe cases, and the case with no swipe, return the superclass result.
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    abstract fun onSwipeNext()

    abstract fun onSwipePrevious()
}
