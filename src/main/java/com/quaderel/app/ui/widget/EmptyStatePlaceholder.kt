package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * The "nothing here" state of a list: an image, a title and an optional text. Screens make it
 * clickable to reload or to clear their filters.
 */
class EmptyStatePlaceholder(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(
    context,
    attributeSet
) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.layout_empty_state_placeholder, this)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.empty_state_text_view).apply {
            this.text = text
            show()
        }
    }

    /**
     * Shows a progress indicator in place of the image, for lists that are still loading pages.
     */
    fun setupAsLoadingStyle() {
        findViewById<ImageView>(R.id.empty_state_image_view).hide()
        findViewById<ProgressBar>(R.id.empty_state_progress_bar).show()
    }

    /**
     * Back to the plain state: the image, the title and no text.
     */
    fun reset() {
        findViewById<ProgressBar>(R.id.empty_state_progress_bar).hide()
        findViewById<ImageView>(R.id.empty_state_image_view).show()
        findViewById<TextView>(R.id.empty_state_text_view).apply {
            text = null
            hide()
        }
    }
}
