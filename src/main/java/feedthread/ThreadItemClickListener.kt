package feedthread

import android.view.View
import app.feed.thread.ThreadViewHolder
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter

/**
 * A tap on a thread row opens the thread, with the row's views as shared elements.
 */
class ThreadItemClickListener(
    private val adapter: BralaVoThreadsRecyclerAdapter,
    private val threadId: Int,
    private val holder: ThreadViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.hostCallbacks.onThreadClicked(
            threadId,
            adapter.makeTransitionOptions(holder, threadId.toString()),
            holder.itemView.transitionName
        )
    }
}
