/*
 * Holds one comment row for a RecyclerView. It finds the comment item view and the content text
 * view inside it once, when the holder is created, so binding code can reach them without further
 * lookups.
 */
package feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.feed.CommentItemView
import com.quaderel.sephora.R

class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val commentItemView = view.findViewById<CommentItemView>(R.id.comment_item_view)
    /**
     * The content text view is searched only inside comment_item_view, not the whole row, so the
     * id must sit under that view or the value is null.
     */
    val commentContentTextView =
        view.findViewById<CommentItemView>(R.id.comment_item_view).findViewById<TextView>(R.id.comment_content_text_view)

    init {
        val resendButton = view.findViewById<CommentItemView>(R.id.comment_item_view)
            .findViewById<TextView>(R.id.resend_button)

        val commentButton = view.findViewById<CommentItemView>(R.id.comment_item_view)
            .findViewById<TextView>(R.id.comment_button)
    }


}
