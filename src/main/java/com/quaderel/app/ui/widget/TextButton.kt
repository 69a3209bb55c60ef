package com.quaderel.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * A clickable text that works as a flat button.
 */
open class TextButton(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatTextView(
    context,
    attributeSet
) {
    init {
        isClickable = true
        isFocusable = true
    }

    /**
     * Filled: primary background with the secondary (on-primary) colour for the text. Otherwise
     * only the text takes the primary colour.
     */
    fun applyStyle(
        eventColors: EventColorsDomainModel,
        filled: Boolean
    ) {
        val colorPrimary = Color.parseColor(eventColors.primaryColor)
        if (filled) {
            setBackgroundColor(colorPrimary)
            setTextColor(Color.parseColor(eventColors.secondaryColor))
        } else {
            setTextColor(colorPrimary)
        }
    }
}
