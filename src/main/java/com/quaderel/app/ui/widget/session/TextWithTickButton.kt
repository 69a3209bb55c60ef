/*
 * `select` and `unselect` switch `isSelected`, the text colour and the end tick together.
 * `setEventColors` replaces the colour used while selected and tints the compound drawable. It
 * recolours the text immediately only when the button is already selected.
 */
package com.quaderel.app.ui.widget.session

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * A clickable option text that shows a tick at its end while selected.
 */
class TextWithTickButton(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatTextView(
    context,
    attributeSet
) {
    /**
     * Captured after the superclass constructor has applied the XML attributes, so `unselect`
     * restores the colours from the layout.
     */
    private val defaultTextColors = textColors
    /**
     * Used for selected text until `setEventColors` supplies the event's primary colour.
     */
    private var selectedColor = ContextCompat.getColor(context, R.color.text_primary)

    init {
        isClickable = true
        isFocusable = true
    }

    fun setEventColors(eventColors: EventColorsDomainModel) {
        selectedColor = Color.parseColor(eventColors.primaryColor)
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(selectedColor))
        if (isSelected) {
            setTextColor(selectedColor)
        }
    }

    fun select() {
        isSelected = true
        setTextColor(selectedColor)
        // A relative end drawable sits on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_accept, 0)
    }

    fun unselect() {
        isSelected = false
        setTextColor(defaultTextColors)
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }
}
