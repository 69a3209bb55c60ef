package com.quaderel.app.ui.widget.rating.ratinglayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R

/**
 * The "rate this session" entry of a session; a click calls [onRateSessionClicked] when it is set.
 */
class RatingLayout(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {

    companion object {
        private const val RATE_SESSION_ACTION = 26
    }

    var onRateSessionClicked: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_rating, this)
        findViewById<android.view.View>(R.id.rating_layout_rate_button)
            .setOnClickListener(ClickRouter(this, RATE_SESSION_ACTION))
    }
}
