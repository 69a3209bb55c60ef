/*
 * Shows a paged list of discussion posts, each row with message, author or anonymous title,
 * relative time and likes, and passes clicks to an AlreNorListener. DIFF_CALLBACK matches posts by
 * id, and when a matched post changed it builds a list of DiscussionPayload holding only the
 * changed fields. The payload overload of onBindViewHolder applies just those fields, and falls
 * back to the full bind when there is no payload. Both binds render the user and likes in the same
 * way, so a row looks the same whichever path updated it.
 */
package com.quaderel.app.ui.event.agenda.session.discussion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import discussion.DiscussionPayload
import discussion.DiscussionViewHolder
import discussion.AlreNorPostDomainModel
import app.time.DateUtils
import app.time.RelativeTime
import views.ViewVisibility

class AlreNorAdapter(@JvmField val listener: AlreNorListener) :
    PagedListAdapter<AlreNorPostDomainModel, DiscussionViewHolder>(DIFF_CALLBACK) {

    interface AlreNorListener {
        fun onUserClicked(userId: String)
        /**
         * isLiked is the state requested: the filled button sends false and the outlined one sends
         * true.
         */
        fun onLikeClicked(postId: Int, isLiked: Boolean)
        /**
         * Only called for posts that have a user; anonymous posts never reach it.
         */
        fun onOptionsClicked(postId: Int, user: UserDomainModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionViewHolder {
        return DiscussionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_session_discussion,
                parent,
                false
            )
        )
    }

    /**
     * Every payload is read, each as the list of DiscussionPayload built by getChangePayload. An
     * empty payload list falls through to a full bind.
     */
    override fun onBindViewHolder(
        holder: DiscussionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        val discussionHolder = holder
        if (payloads.isNotEmpty()) {
            // RecyclerView can deliver several payload lists for one bind when changes queue up;
            // flattening applies them in order, so a later change to the same field wins.
            for (payload in payloads.flatMap { it as List<DiscussionPayload> }) {
                when (payload) {
                    is DiscussionPayload.MessageChanged -> discussionHolder.discussionMessage.text =
                        payload.message
                    is DiscussionPayload.CreatedAtChanged -> discussionHolder.discussionAvatarLayout.setDate(
                        formatPostTime(
                            payload.createdAtTimestamp,
                            holder.itemView.context
                        )
                    )
                    is DiscussionPayload.UserChanged -> {
                        // A null user marks an anonymous post; this branch and the full bind must
                        // stay alike, or partial and full updates would draw the row differently.
                        payload.user?.let {
                            val avatarLayout = discussionHolder.discussionAvatarLayout
                            avatarLayout.setPerson(it, false)
                            avatarLayout.setOnAvatarClickListener { listener.onUserClicked(it.id) }
                            ViewVisibility.show(discussionHolder.discussionOptionsButton)
                        } ?: run {
                            val avatarLayout = discussionHolder.discussionAvatarLayout
                            avatarLayout.setName(
                                discussionHolder.itemView.resources.getString(
                                    R.string.session_question_anonymous_post_title
                                ),
                                ""
                            )
                            avatarLayout.setAvatarInitials(" ", " ")
                            // Replaces the listener left by a recycled row, so tapping an
                            // anonymous avatar cannot open an earlier author's profile.
                            avatarLayout.setOnAvatarClickListener { }
                            // Hidden because the options click does nothing without a user.
                            ViewVisibility.hide(discussionHolder.discussionOptionsButton)
                        }
                    }
                    is DiscussionPayload.LikesChanged -> {
                        discussionHolder.discussionLikesCount.text = "${payload.likesCount}"
                        if (payload.isLiked) {
                            ViewVisibility.show(discussionHolder.discussionLikeButtonFilled)
                        } else {
                            ViewVisibility.hide(discussionHolder.discussionLikeButtonFilled)
                        }
                    }
                }
            }
        } else {
            // No payload means a full rebind of every field and listener.
            onBindViewHolder(discussionHolder, position)
        }
    }

    override fun onBindViewHolder(holder: DiscussionViewHolder, position: Int) {
        // A PagedList placeholder gives null here; the row is then left showing whatever it was
        // bound to before.
        getItem(position)?.let { model ->
            holder.discussionMessage.text = model.message
            model.user?.let { user ->
                val avatarLayout = holder.discussionAvatarLayout
                avatarLayout.setPerson(user, false)
                avatarLayout.setOnAvatarClickListener { listener.onUserClicked(user.id) }
                ViewVisibility.show(holder.discussionOptionsButton)
            } ?: run {
                val avatarLayout = holder.discussionAvatarLayout
                avatarLayout.setName(
                    holder.itemView.resources.getString(
                        R.string.session_question_anonymous_post_title
                    ),
                    ""
                )
                avatarLayout.setAvatarInitials(" ", " ")
                avatarLayout.setOnAvatarClickListener { }
                ViewVisibility.hide(holder.discussionOptionsButton)
            }

            // The time label is computed at bind time, so it only refreshes when the row is bound
            // again.
            holder.discussionAvatarLayout.setDate(
                formatPostTime(
                    model.createdAtTimestamp,
                    holder.itemView.context
                )
            )
            holder.discussionLikesCount.text = "${model.likesCount}"
            if (model.isLiked) {
                ViewVisibility.show(holder.discussionLikeButtonFilled)
            } else {
                ViewVisibility.hide(holder.discussionLikeButtonFilled)
            }

            // The filled like button (shown while liked) unlikes, the outlined one likes. Payload
            // updates change the views but do not replace these
            // listeners.
            holder.discussionLikeButtonFilled.setOnClickListener {
                listener.onLikeClicked(model.id, false)
            }
            holder.discussionLikeButton.setOnClickListener {
                listener.onLikeClicked(model.id, true)
            }
            // Unlike the like buttons, this reads the current item when clicked instead of relying
            // only on the captured model.
            holder.discussionOptionsButton.setOnClickListener {
                // The post the row shows now: a payload update may have put another post in this holder.
                val model = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(::getItem) ?: model
                // Anonymous posts have no user, so the click is ignored for them.
                model.user?.let { user ->
                    listener.onOptionsClicked(model.id, user)
                }
            }
        }
    }

    /**
     * Turns a timestamp into a label through DateUtils.getRelativeTime: just now, minutes or hours
     * put into their string resources, otherwise the date string DateUtils already formatted,
     * returned as is.
     */
    fun formatPostTime(createdAtTimestamp: Long, context: Context): String {
        return when (val relativeTime = DateUtils.getRelativeTime(createdAtTimestamp)) {
            is RelativeTime.JustNow -> {
                context.getString(R.string.time_just_now_uppercase)
            }
            is RelativeTime.MinutesAgo -> {
                // The minute count is put into the resource string with String.format.
                context.getString(R.string.time_duration_minutes).format(relativeTime.minutes)
            }
            is RelativeTime.HoursAgo -> {
                // The hour count is passed to getString as a format argument.
                context.getString(R.string.time_duration_hours, relativeTime.hours).format()
            }
            is RelativeTime.Formatted -> {
                relativeTime.formattedDate
            }
        }
    }

    companion object {
        /**
         * Held on the companion, so every adapter shares this one callback.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AlreNorPostDomainModel>() {
                // DiffUtil asks for this only when areItemsTheSame is true and areContentsTheSame
                // is false, and since both compare the same five fields the list has at least one
                // entry. Example: likes 3 and not liked becoming likes 4 and liked gives one
                // LikesChanged(true, 4).
                override fun getChangePayload(
                    oldItem: AlreNorPostDomainModel,
                    newItem: AlreNorPostDomainModel
                ): Any? {
                    val changedFields = arrayListOf<DiscussionPayload>()
                    if (oldItem.message != newItem.message) {
                        changedFields.add(DiscussionPayload.MessageChanged(newItem.message))
                    }
                    // Count and liked flag travel together because the bind sets the count text
                    // and the filled button together.
                    if (oldItem.likesCount != newItem.likesCount || oldItem.isLiked != newItem.isLiked) {
                        changedFields.add(
                            DiscussionPayload.LikesChanged(
                                newItem.isLiked,
                                newItem.likesCount
                            )
                        )
                    }
                    if (oldItem.createdAtTimestamp != newItem.createdAtTimestamp) {
                        changedFields.add(DiscussionPayload.CreatedAtChanged(newItem.createdAtTimestamp))
                    }
                    if (oldItem.user != newItem.user) {
                        changedFields.add(DiscussionPayload.UserChanged(newItem.user))
                    }
                    return changedFields
                }

                override fun areItemsTheSame(
                    oldItem: AlreNorPostDomainModel,
                    newItem: AlreNorPostDomainModel
                ): Boolean {
                    // Identity is the post id alone, so an edited post updates its row in place
                    // instead of being removed and inserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: AlreNorPostDomainModel,
                    newItem: AlreNorPostDomainModel
                ): Boolean {
                    // Must compare the same fields that getChangePayload checks; a field compared
                    // only here would give an empty payload list, and the row would not be
                    // updated.
                    return oldItem.message == newItem.message &&
                            oldItem.createdAtTimestamp == newItem.createdAtTimestamp &&
                            oldItem.likesCount == newItem.likesCount &&
                            oldItem.isLiked == newItem.isLiked
                            && oldItem.user == newItem.user
                }
            }
    }
}
