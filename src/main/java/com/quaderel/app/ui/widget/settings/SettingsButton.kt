package com.quaderel.app.ui.widget.settings

import android.content.Context
import android.util.AttributeSet
import com.quaderel.app.ui.widget.TextButton
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * One clickable row of the settings screen: a TextButton whose callers name its styling setColors.
 */
class SettingsButton(
    context: Context,
    attributeSet: AttributeSet
) : TextButton(
    context,
    attributeSet
) {
    fun setColors(
        eventColors: EventColorsDomainModel,
        filled: Boolean
    ) = applyStyle(eventColors, filled)
}
