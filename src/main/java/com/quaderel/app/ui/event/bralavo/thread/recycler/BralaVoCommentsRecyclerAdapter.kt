/*
 * Shows a thread's comments as a ListAdapter that diffs each submitted list against the last one.
 * Each row binds a Comment into CommentViewHolder's commentItemView. A tap reports that row's
 * Comment to the listener.
 */
package com.quaderel.app.ui.event.bralavo.thread.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.sephora.R
import feed.Comment
import feed.CommentViewHolder

/**
 * The comments of one BralaVo thread: author, avatar, date and text; a tap on a comment goes to
 * [listener].
 */
class BralaVoCommentsRecyclerAdapter(
    val listener: Listener
) : ListAdapter<Comment, CommentViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onCommentClicked(comment: Comment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bralavo_comment, parent, false))

    /**
     * Every row is marked as sent. The click listener captures the comment bound here, so a later
     * bind of the row replaces it.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = getItem(position)
        holder.commentItemView.run {
            setUserAvatar(comment.user)
            setUserName(comment.user.firstName, comment.user.lastName)
            setDate(comment.createdAt)
            setCommentText(comment.message, false)
            setHasBeenSentStatus(true)
        }
        // The listener is set again on each bind, so a recycled view reports its current comment.
        holder.commentItemView.setOnCommentClickListener { listener.onCommentClicked(comment) }
    }

    companion object {
        /**
         * Rows match by id and rebind when equals differs. For example, comment 7 edited from "a"
         * to "b" keeps its row and is redrawn in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean =
                oldItem == newItem
        }
    }
}
