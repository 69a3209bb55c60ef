package app.search

import android.view.View
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R

/**
 * Moves the search app bar below the top system window inset and consumes the insets
 */
class SearchAppBarInsetsListener(val activity: SearchActivity) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // The cast holds only while the app bar's parent is a CoordinatorLayout.
        val params = activity.findViewById<AppBarLayout>(R.id.search_app_bar_layout).layoutParams
                as CoordinatorLayout.LayoutParams
        // The margin equals the top inset, so the bar starts just below the system bar.
        params.topMargin = insets.systemWindowInsetTop
        return insets.consumeSystemWindowInsets()
    }
}
