/*
 * A clickable, focusable tag label with white centred text on the `background_meeting_tag`
 * drawable, padded by 8 dp at the sides and 2 dp at the top and bottom.
 */
package com.quaderel.app.ui.widget.tag

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.quaderel.sephora.R

/**
 * A tag label on a rounded background; callers colour it through backgroundTintList.
 */
class MeetingTag @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(
    context,
    attributeSet
) {
    init {
        setBackgroundResource(R.drawable.background_meeting_tag)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // Converts dp to pixels; at density 1.5 this gives 12 px and 3 px, with `toInt` truncating
        // any fraction.
        val density = resources.displayMetrics.density
        setPadding(
            (8 * density).toInt(),
            (2 * density).toInt(),
            (8 * density).toInt(),
            (2 * density).toInt()
        )
        isClickable = true
        isFocusable = true
    }
}
