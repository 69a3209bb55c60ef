/*
 * Finds each view of a discussion post row once, when the holder is built, so binding a reused row
 * needs no new lookups in the view tree.
 */
package discussion

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.sephora.R

/**
 * Row of a session discussion post (layout item_session_discussion).
 */
class DiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val discussionAvatarLayout: PersonView = view.findViewById(R.id.item_session_discussion_person_view)
    val discussionMessage: TextView = view.findViewById(R.id.item_session_discussion_message_text_view)
    val discussionLikesCount: TextView = view.findViewById(R.id.item_session_discussion_likes_count_text_view)
    /**
     * The like button and its filled form are separate views; this holder changes the visibility
     * of neither.
     */
    val discussionLikeButton: View = view.findViewById(R.id.item_session_discussion_like_button)
    val discussionLikeButtonFilled: View = view.findViewById(R.id.item_session_discussion_like_button_filled)
    val discussionOptionsButton: View = view.findViewById(R.id.item_session_discussion_options_button)
}
