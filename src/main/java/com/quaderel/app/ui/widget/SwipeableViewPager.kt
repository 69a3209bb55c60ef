package com.quaderel.app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; pages can still be changed from code.
 */
class SwipeableViewPager(
    context: Context,
    attributeSet: AttributeSet
) : ViewPager(
    context,
    attributeSet
) {
    private var swiping = true

    fun setSwiping(enabled: Boolean) {
        swiping = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        swiping && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        swiping && super.onTouchEvent(event)
}
