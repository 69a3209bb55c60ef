package bralavo

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import pagination.LoadingItemCreator
import pagination.infiniteScrolling

/**
 * Waits for the first layout of the feed wall screen: the thread pictures are sized to the
 * list's width, so the list's adapter is made only then. The list then asks the screen for its
 * next page near its end, and the postponed enter transition starts. Runs once.
 */
class BralaVoGlobalLayout(
    private val rootView: View,
    private val fragment: BralaVoFragment,
    private val recyclerView: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        fragment._recyclerAdapter = BralaVoThreadsRecyclerAdapter(fragment, recyclerView.width)
        recyclerView.adapter = fragment._recyclerAdapter
        recyclerView.infiniteScrolling(fragment, PAGE_TRIGGER_OFFSET, false, LoadingItemCreator())

        fragment.startPostponedEnterTransition()
    }

    private companion object {
        /** Rows left below the last visible one when the next page is asked for. */
        const val PAGE_TRIGGER_OFFSET = 5
    }
}
