/*
 * Holds the views of one thread row in a RecyclerView, finding each view by id once, when the
 * holder is built, so binding code can reuse them. The last-comment views are searched inside the
 * embedded comment item view, not the whole row.
 */
package app.feed.thread

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.borjabravo.readmoretextview.ReadMoreTextView
import com.quaderel.app.ui.widget.feed.CommentItemView
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.sephora.R

class ThreadViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs once during construction; a missing id makes construction throw, since
     * these properties are non-null.
     */
    val dividerView: View = view.findViewById(R.id.vh_horizontal_divider)
    val personView: PersonView = view.findViewById(R.id.vh_avatar_layout)
    val contentTextView: ReadMoreTextView = view.findViewById(R.id.vh_content_text_view)
    val attachmentImageView: ImageView = view.findViewById(R.id.vh_attachment_image_view)
    /**
     * The two like icons are kept as separate views rather than as one toggled image.
     */
    val likeFilledButton: ImageView = view.findViewById(R.id.vh_like_filled_button)
    val likeUnfilledButton: ImageView = view.findViewById(R.id.vh_like_unfilled_button)
    val commentButton: ImageView = view.findViewById(R.id.vh_comment_button)
    val commentsCounterTextView: TextView = view.findViewById(R.id.vh_comments_counter_text_view)
    /** The comment button with the comments counter: a tap opens the thread's comments. */
    val commentsContainer: View = view.findViewById(R.id.vh_comments_container)
    val likesCounterTextView: TextView = view.findViewById(R.id.vh_likes_counter_text_view)
    val moreButton: ImageView = view.findViewById(R.id.vh_3_dots_button)
    val lastCommentView: CommentItemView = view.findViewById(R.id.vh_last_comment_item_view)
    /**
     * Looked up inside the last comment view, so the id must exist in that view's layout.
     */
    val lastCommentAvatarView: AvatarView = lastCommentView.findViewById(R.id.comment_avatar_view)

    init {
        // The last comment's content view is looked up but not kept as a property.
        lastCommentView.findViewById<TextView>(R.id.comment_content_text_view)
    }

    /**
     * Declared after the init block, so these lookups run after it, because initializers and init
     * blocks run in source order.
     */
    val lastCommentDateTextView: TextView = lastCommentView.findViewById(R.id.comment_date_text_view)
    val lastCommentUserNameTextView: TextView = lastCommentView.findViewById(R.id.comment_user_name_text_view)

}
