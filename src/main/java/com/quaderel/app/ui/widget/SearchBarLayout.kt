package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The search bar at the top of a screen: it only looks like a field, and a touch on it opens the
 * search screen (see DashboardSearchTouchListener).
 */
class SearchBarLayout(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
)
