/*
 * Checks each finger lift on the search list against the row under it, and intercepts lifts that
 * land on empty space. Other events, and lifts over a row, pass through, so scrolling and row taps
 * behave normally. The other two listener hooks do nothing.
 */
package app.search

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import views.hideKeyboard
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R

class SearchTouchListener(val activity: SearchActivity) : RecyclerView.OnItemTouchListener {

    override fun onRequestDisallowInterceptTouchEvent(
        disallowIntercept: Boolean
    ) {
        // no-op
    }

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            val view = activity.findViewById<RecyclerView>(R.id.search_recycler_view)
                .findChildViewUnder(e.x, e.y)
            // A tap outside of any result hides the keyboard and is consumed
            if (view == null) {
                activity.hideKeyboard()
            }
            return view == null
        }
        // Only ACTION_UP is examined, so down and move events are never intercepted.
        return false
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ) {
        // no-op
    }
}
