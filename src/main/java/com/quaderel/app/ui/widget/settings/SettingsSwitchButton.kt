package com.quaderel.app.ui.widget.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * A settings row with a switch; the listener gets the new checked state.
 */
class SettingsSwitchButton(
    context: Context,
    attributeSet: AttributeSet
) : SwitchCompat(
    context,
    attributeSet
) {
    fun onCheckedChanged(listener: (Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    /**
     * The switch takes the primary colour when checked. Filled: primary background with the
     * secondary (on-primary) colour for the text. Otherwise only the text takes the primary colour.
     */
    fun setColors(
        eventColors: EventColorsDomainModel,
        filled: Boolean
    ) {
        val colorPrimary = Color.parseColor(eventColors.primaryColor)
        val checkedColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(colorPrimary, Color.LTGRAY)
        )
        thumbTintList = checkedColors
        trackTintList = checkedColors
        if (filled) {
            setBackgroundColor(colorPrimary)
            setTextColor(Color.parseColor(eventColors.secondaryColor))
        } else {
            setTextColor(colorPrimary)
        }
    }
}
