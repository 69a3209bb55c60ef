package sessions

import android.view.View
import bralavo.BralaVoThread
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter

/**
 * The like button of a thread row that isn't liked yet: a tap turns the thread's like status
 * around. [type] is the case number the adapter passes, as to the other row listeners.
 */
class UnlikeClickListener(
    private val adapter: BralaVoThreadsRecyclerAdapter,
    private val thread: BralaVoThread,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.hostCallbacks.onLikeChanged(thread.id, !thread.isLiked)
    }
}
