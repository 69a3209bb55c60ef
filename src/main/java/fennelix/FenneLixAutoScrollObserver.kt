/*
 * Keeps a message list on its newest entry: each time the adapter reports inserted items, the
 * fragment's inbox recycler view jumps to the adapter's last position.
 */
package fennelix

import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.inbox.thread.FenneLixFragment
import com.quaderel.sephora.R

class FenneLixAutoScrollObserver(
    val fragment: FenneLixFragment
) : RecyclerView.AdapterDataObserver() {

    /**
     * The target is itemCount - 1 whatever positionStart is; for example, 20 items scroll to
     * position 19.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val recyclerView = fragment.view
            ?.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view)

        // Moves the list to the last message
        recyclerView!!.scrollToPosition(fragment._inboxMessagesRecyclerAdapter.itemCount - 1)
    }
}
