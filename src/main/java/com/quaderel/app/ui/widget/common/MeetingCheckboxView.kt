package com.quaderel.app.ui.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaderel.sephora.R

/**
 * A check box whose mark is shown while checked. A tap toggles it only when a listener is set,
 * and the listener receives the new state.
 */
class MeetingCheckboxView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {
    interface OnCheckChangeListener {
        fun onChange(view: View, checked: Boolean)
    }

    var onCheckedChangeListener: OnCheckChangeListener? = null

    var isChecked: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.meeting_checkbox_checked_box_button).alpha =
                if (value) 1f else 0f
        }

    init {
        inflate(context, R.layout.layout_meeting_checkbox, this)
        isChecked = false
        setOnClickListener {
            onCheckedChangeListener?.let { listener ->
                toggle()
                listener.onChange(this, isChecked)
            }
        }
    }

    fun toggle() {
        isChecked = !isChecked
    }
}
