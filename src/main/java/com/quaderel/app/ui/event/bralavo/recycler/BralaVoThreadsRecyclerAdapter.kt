/*
 * Shows a paged list of BralaVo threads in a RecyclerView and keeps rows current with as little
 * rebinding as it can. Pages arrive through PagedListAdapter, and DIFF_CALLBACK matches rows by
 * thread id. When a row's content differs, getChangePayload builds a list of ThreadUpdate values
 * that the payload overload of onBindViewHolder applies to single views. With no payload,
 * bindThread fills the whole row, using bindLastComment for the comment preview and
 * formatRelativeTime for dates. Rows get transition names keyed by thread id, which
 * makeTransitionOptions pairs back to the same views, and the host hears about some clicks and
 * about an empty list through HostCallbacks.
 */
package com.quaderel.app.ui.event.bralavo.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import views.hide
import views.show
import feedthread.ThreadAttachmentClickListener
import feedthread.ThreadContentClickListener
import app.feed.thread.ThreadImageCallback
import feedthread.ThreadItemClickListener
import app.feed.thread.ThreadUpdate
import app.feed.thread.ThreadViewHolder
import bralavo.BralaVoThread
import bralavo.ThreadLastComment
import app.listeners.BoundClickListener
import app.listeners.CaseClickListenerExtended
import sessions.UnlikeClickListener
import app.time.DateUtils
import app.time.RelativeTime

/**
 * Adapter for thread rows. imageSize is the target width passed to Picasso for attachment images,
 * and hostCallbacks receives the empty-state change and the user and options clicks.
 */
class BralaVoThreadsRecyclerAdapter(
    val hostCallbacks: HostCallbacks,
    val imageSize: Int,
) : PagedListAdapter<BralaVoThread, ThreadViewHolder>(DIFF_CALLBACK) {

    /**
     * Full bind, used when RecyclerView has no payloads for the row.
     */
    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        bindThread(holder, position)
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payloads list means a full rebind. Otherwise every payload is applied in order,
        // and each must be the List<ThreadUpdate> built by getChangePayload.
        if (payloads.isNotEmpty()) {
            // The first payload carries the partial updates produced by the diff callback.
            @Suppress("UNCHECKED_CAST")
            payloads.flatMap { it as List<ThreadUpdate> }.forEach {
                // Each branch touches only the views its update describes and leaves the rest of
                // the row as last bound. Updates are applied in list order, so when two updates
                // hit the same view, such as two ThreadUserAvatar values, the later one wins.
                when (it) {
                    is ThreadUpdate.CommentDate ->
                        holder.lastCommentDateTextView.text =
                            formatRelativeTime(it.createdAt, holder.lastCommentDateTextView.context)
                    is ThreadUpdate.CommentMessage ->
                        holder.lastCommentView.setCommentText(it.message, false)
                    is ThreadUpdate.CommentUserName ->
                        holder.lastCommentUserNameTextView.text =
                            String.format("%s %s", it.firstName, it.lastName)
                    is ThreadUpdate.LastComment -> bindLastComment(holder, it.comment)
                    is ThreadUpdate.ThreadCommentsCounter ->
                        holder.commentsCounterTextView.text = it.commentsCounter.toString()
                    is ThreadUpdate.ThreadIsLiked -> {
                        // Count and liked state arrive together, so a like going from 3 to 4 sets
                        // the text to "4" and shows the filled button in one step.
                        holder.likesCounterTextView.text = it.likesCounter.toString()
                        if (it.isLiked) {
                            holder.likeFilledButton.show()
                        } else {
                            holder.likeFilledButton.hide()
                        }
                    }
                    is ThreadUpdate.ThreadMessage -> holder.contentTextView.text = it.message
                    is ThreadUpdate.ThreadUserDetails ->
                        holder.personView.setPosition(it.position, it.company)
                    is ThreadUpdate.ThreadUserName ->
                        holder.personView.setName(it.firstName, it.lastName)
                    is ThreadUpdate.ThreadIsSticky -> if (it.isSticky) {
                        holder.personView.hidePin()
                        holder.personView.showAdministratorTag()
                    } else {
                        holder.personView.findViewById<ImageView>(R.id.pin_image_view).hide()
                        holder.personView.showPositionTag()
                    }
                    is ThreadUpdate.ThreadUserAvatar -> {
                        // Initials are always set, and setAvatar is only called when the update
                        // carries a URL.
                        holder.personView.setAvatarInitials(it.firstName, it.lastName)
                        it.avatarUrl?.let(holder.personView::setAvatar)
                    }
                    is ThreadUpdate.CommentUserAvatar -> {
                        holder.lastCommentAvatarView.setInitials(it.firstName, it.lastName)
                        it.avatarUrl?.let(holder.lastCommentAvatarView::setAvatar)
                    }
                }
            }
        } else {
            bindThread(holder, position)
        }
    }

    /**
     * All rows use the one item_thread layout. attachToRoot is false because RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread, parent, false),
        )

    /**
     * Reports empty only for a non-null list of size 0, so a null list counts as not empty.
     */
    override fun onCurrentListChanged(previousList: PagedList<BralaVoThread>?, currentList: PagedList<BralaVoThread>?) {
        hostCallbacks.onEmptyStateChanged(currentList != null && currentList.size == 0)
    }

    /**
     * Sets every view of the row because holders are recycled and would otherwise keep values from
     * another thread. getItem returns null for a paging placeholder that is not loaded yet, and
     * then nothing is bound.
     */
    private fun bindThread(holder: ThreadViewHolder, position: Int) = with(holder) {
        getItem(position)?.let { thread ->
            if (thread.isSticky) {
                // Sticky threads show a separate avatar and author. The author goes in as the
                // first name with an empty last name.
                personView.hidePin()
                thread.avatar?.url?.let { personView.setAvatar(it) }
                thread.stickyAuthor?.let { personView.setName(it, "") }
                personView.showAdministratorTag()
            } else {
                personView.findViewById<ImageView>(R.id.pin_image_view).hide()
                personView.showPositionTag()
                personView.setPerson(thread.user, false)
                personView.setOnViewClickListener {
                    hostCallbacks.onUserClick(thread.user.id)
                }
            }

            // The URL may be null here, because only attachment is null-checked, and isNullOrEmpty
            // treats null and "" alike by clearing and hiding the image.
            thread.attachment?.url.let { attachmentUrl ->
                if (attachmentUrl.isNullOrEmpty()) {
                    attachmentImageView.setImageDrawable(null)
                    attachmentImageView.hide()
                } else {
                    // A height of 0 with a width makes Picasso scale to imageSize wide and keep
                    // the aspect ratio. OFFLINE limits the load to Picasso's caches, and the
                    // result goes to ThreadImageCallback together with the URL and view.
                    Picasso.get().load(attachmentUrl)
                        .resize(imageSize, 0)
                        .noFade()
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(
                            attachmentImageView,
                            ThreadImageCallback(attachmentUrl, this@BralaVoThreadsRecyclerAdapter, attachmentImageView)
                        )

                    attachmentImageView.show()
                }
            }

            contentTextView.text = thread.message

            likesCounterTextView.text = thread.likesCount.toString()
            commentsCounterTextView.text = thread.commentsCount.toString()

            // The row date is built from updatedAt, not createdAt.
            personView.setDate(formatRelativeTime(thread.updatedAt, itemView.context))

            // Only the filled button is toggled. The unfilled button stays as laid out, so showing
            // the filled one covers the unliked look.
            if (thread.isLiked) {
                likeFilledButton.show()
            } else {
                likeFilledButton.hide()
            }

            // Both like buttons get listeners built around the adapter and the current thread,
            // rebuilt on every bind so a recycled row never acts on an earlier thread.
            likeFilledButton.setOnClickListener(
                BoundClickListener(this@BralaVoThreadsRecyclerAdapter, thread, 6)
            )

            likeUnfilledButton.setOnClickListener(
                UnlikeClickListener(this@BralaVoThreadsRecyclerAdapter, thread, 7)
            )

            // A missing last comment hides the preview, so a recycled row does not keep another
            // thread's comment.
            thread.lastComment?.let {
                bindLastComment(this, it)
            } ?: kotlin.run {
                lastCommentView.hide()
            }

            // These listeners take the adapter, the thread id and this holder, so a click can
            // reach makeTransitionOptions for the same row.
            attachmentImageView.setOnClickListener(
                ThreadAttachmentClickListener(this@BralaVoThreadsRecyclerAdapter, thread.id, this)
            )

            itemView.setOnClickListener(
                ThreadItemClickListener(this@BralaVoThreadsRecyclerAdapter, thread.id, this)
            )

            // The thread's options; the host names this callback onAvatarClick.
            moreButton.setOnClickListener { hostCallbacks.onAvatarClick(thread.id, thread.user) }

            contentTextView.setOnClickListener(
                ThreadContentClickListener(this@BralaVoThreadsRecyclerAdapter, thread.id, this)
            )

            commentsContainer.setOnClickListener(
                CaseClickListenerExtended(this@BralaVoThreadsRecyclerAdapter, thread, 7)
            )

            // Names carry the thread id so they are unique across rows. Apart from the attachment
            // image's, each name has a matching entry in makeTransitionOptions, and changing a
            // prefix here needs the same change there.
            itemView.transitionName = "bralavo_transition_container_${thread.id}"
            personView.transitionName = "bralavo_transition_avatar_${thread.id}"
            contentTextView.transitionName = "bralavo_transition_content_${thread.id}"
            commentButton.transitionName = "bralavo_transition_comment_btn_${thread.id}"
            likeFilledButton.transitionName = "bralavo_transition_like_filled_btn_${thread.id}"
            likeUnfilledButton.transitionName = "bralavo_transition_like_unfilled_btn_${thread.id}"
            likesCounterTextView.transitionName = "bralavo_transition_likes_counter_${thread.id}"
            commentsCounterTextView.transitionName = "bralavo_transition_comments_counter_${thread.id}"
            attachmentImageView.transitionName = "bralavo_transition_attachment_image_${thread.id}"
            lastCommentView.transitionName = "bralavo_transition_last_comment_${thread.id}"
            dividerView.transitionName = "bralavo_transition_divider_${thread.id}"
        }
    }

    /**
     * Shared by bindThread and by the LastComment payload. A null comment hides the preview, and a
     * non-null one shows it and fills avatar, text, date and "first last" name.
     */
    fun bindLastComment(holder: ThreadViewHolder, lastComment: ThreadLastComment?) {
        lastComment?.let {
            holder.lastCommentView.show()
            holder.lastCommentAvatarView.setPersonAvatar(it.user)
            holder.lastCommentView.setCommentText(it.message, false)
            holder.lastCommentDateTextView.text = formatRelativeTime(it.createdAt, holder.itemView.context)
            holder.lastCommentUserNameTextView.text = "${it.user.firstName} ${it.user.lastName}"
        } ?: kotlin.run {
            holder.lastCommentView.hide()
        }
    }

    /**
     * The suffix must be the same thread id used in bindThread. For example, thread "42" pairs the
     * avatar view with "bralavo_transition_avatar_42".
     */
    fun makeTransitionOptions(holder: ThreadViewHolder, suffix: String): FragmentNavigator.Extras =
        FragmentNavigatorExtras(
            holder.itemView to "bralavo_transition_container_$suffix",
            holder.personView to "bralavo_transition_avatar_$suffix",
            holder.contentTextView to "bralavo_transition_content_$suffix",
            holder.commentButton to "bralavo_transition_comment_btn_$suffix",
            holder.likeFilledButton to "bralavo_transition_like_filled_btn_$suffix",
            holder.likeUnfilledButton to "bralavo_transition_like_unfilled_btn_$suffix",
            holder.likesCounterTextView to "bralavo_transition_likes_counter_$suffix",
            holder.commentsCounterTextView to "bralavo_transition_comments_counter_$suffix",
            holder.dividerView to "bralavo_transition_divider_$suffix",
            holder.lastCommentView to "bralavo_transition_last_comment_$suffix",
        )

    /**
     * Maps DateUtils' relative time to display text. For example, MinutesAgo with 5 puts 5 into
     * the time_duration_minutes string, while Formatted is returned as-is without resources.
     */
    fun formatRelativeTime(time: Long, context: Context): String =
        when (val relativeTime = DateUtils.getRelativeTime(time)) {
            is RelativeTime.JustNow -> context.resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> String.format(context.resources.getString(R.string.time_duration_minutes), relativeTime.minutes)
            is RelativeTime.HoursAgo -> String.format(context.getString(R.string.time_duration_hours, relativeTime.hours))
            is RelativeTime.Formatted -> relativeTime.formattedDate
        }

    companion object {

        /**
         * Same item means same id. Changed contents then trigger getChangePayload, whose null
         * result asks for a full rebind and whose list becomes the payload.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BralaVoThread>() {

            // Only these fields decide whether a row counts as changed, and getChangePayload is
            // only consulted when one of them differs. The last comment's user is compared only
            // when both threads have a last comment.
            override fun areContentsTheSame(oldItem: BralaVoThread, newItem: BralaVoThread): Boolean =
                oldItem.createdAt == newItem.createdAt &&
                    oldItem.updatedAt == newItem.updatedAt &&
                    oldItem.likesCount == newItem.likesCount &&
                    oldItem.isLiked == newItem.isLiked &&
                    oldItem.lastComment?.id == newItem.lastComment?.id &&
                    oldItem.lastComment?.lastUpdated == newItem.lastComment?.lastUpdated &&
                    oldItem.user == newItem.user &&
                    (
                        oldItem.lastComment == null ||
                            newItem.lastComment == null ||
                            oldItem.lastComment.user == newItem.lastComment.user
                        )

            // Identity is the thread id alone, so an edited thread keeps its row and its position
            // animation.
            override fun areItemsTheSame(oldItem: BralaVoThread, newItem: BralaVoThread): Boolean =
                oldItem.id == newItem.id

            override fun getChangePayload(oldItem: BralaVoThread, newItem: BralaVoThread): Any? {
                // A changed update time returns null, so the item is fully rebound.
                if (oldItem.updatedAt != newItem.updatedAt) return null

                // An empty list can be returned. It reaches onBindViewHolder as a non-empty
                // payloads list whose flatMap yields nothing, so the row keeps its views.
                val list = mutableListOf<ThreadUpdate>()

                // A change in sticky state also sends the new sticky avatar, if any, with
                // single-space names in place of real initials.
                if (oldItem.isSticky != newItem.isSticky) {
                    list.add(ThreadUpdate.ThreadIsSticky(newItem.isSticky))
                    if (oldItem.avatar != newItem.avatar) {
                        newItem.avatar?.let {
                            list.add(ThreadUpdate.ThreadUserAvatar(it.url, " ", " "))
                        }
                    }
                }

                if (oldItem.user.firstName != newItem.user.firstName || oldItem.user.lastName != newItem.user.lastName) {
                    list.add(ThreadUpdate.ThreadUserName(newItem.user.firstName, newItem.user.lastName))
                }

                if (oldItem.user.position != newItem.user.position || oldItem.user.company != newItem.user.company) {
                    list.add(ThreadUpdate.ThreadUserDetails(newItem.user.position, newItem.user.company))
                }

                if (oldItem.user.avatar != newItem.user.avatar) {
                    list.add(ThreadUpdate.ThreadUserAvatar(newItem.user.avatar?.url, newItem.user.firstName, newItem.user.lastName))
                }

                if (oldItem.message != newItem.message) {
                    list.add(ThreadUpdate.ThreadMessage(newItem.message))
                }

                // Count and liked flag travel in one update because the payload branch sets both
                // from it.
                if (oldItem.likesCount != newItem.likesCount || oldItem.isLiked != newItem.isLiked) {
                    list.add(ThreadUpdate.ThreadIsLiked(newItem.isLiked, newItem.likesCount))
                }

                if (oldItem.commentsCount != newItem.commentsCount) {
                    list.add(ThreadUpdate.ThreadCommentsCounter(newItem.commentsCount))
                }

                // A comment that appears or disappears is sent whole, so bindLastComment shows or
                // hides the preview. Otherwise, when both exist, only the changed comment fields
                // are sent.
                if (oldItem.lastComment == null && newItem.lastComment != null || oldItem.lastComment != null && newItem.lastComment == null) {
                    list.add(ThreadUpdate.LastComment(newItem.lastComment))
                } else {
                    oldItem.lastComment?.let { oldLastComment ->
                        newItem.lastComment?.let { newLastComment ->
                            if (oldLastComment.user.firstName != newLastComment.user.firstName || oldLastComment.user.lastName != newLastComment.user.lastName) {
                                list.add(ThreadUpdate.CommentUserName(newLastComment.user.firstName, newLastComment.user.lastName))
                            }
                            if (oldLastComment.message != newLastComment.message) {
                                list.add(ThreadUpdate.CommentMessage(newLastComment.message))
                            }
                            if (oldLastComment.createdAt != newLastComment.createdAt) {
                                list.add(ThreadUpdate.CommentDate(newLastComment.createdAt))
                            }

                            // The name goes along with the avatar URL so the payload branch can
                            // set initials before the image.
                            if (oldLastComment.user.avatar != newLastComment.user.avatar) {
                                list.add(ThreadUpdate.CommentUserAvatar(newLastComment.user.avatar?.url, newLastComment.user.firstName, newLastComment.user.lastName))
                            }
                        }
                    }
                }

                return list
            }
        }
    }

    /**
     * Implemented by the host screen. Within this class onEmptyStateChanged, onUserClick and
     * onAvatarClick are called directly, and onAvatarClick receives the thread id as its position
     * argument.
     */
    interface HostCallbacks {
        fun onLikeChanged(position: Int, isLiked: Boolean)
        fun onThreadClicked(position: Int, extras: FragmentNavigator.Extras?, transitionName: String?)
        fun onUserClick(userId: String)
        fun onEmptyStateChanged(empty: Boolean)
        fun onAvatarClick(position: Int, user: UserDomainModel)
        fun onPostCommentClick(threadId: Int)
    }
}
