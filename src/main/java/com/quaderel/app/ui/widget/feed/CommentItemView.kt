/*
 * Renders one comment row by inflating layout_comment into itself. Separate setters bind the text,
 * author name, relative timestamp, send status and click callbacks to the child views. Each setter
 * touches only its own views, so callers may apply them in any order after construction.
 */
package com.quaderel.app.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import app.time.DateUtils
import app.time.RelativeTime
import views.hide
import views.show
import kotlinx.android.synthetic.main.layout_comment.view.*

class CommentItemView constructor(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {
    // The only constructor requires a non-null AttributeSet. The inflate call attaches
    // layout_comment's children to this ConstraintLayout, so the synthetic view references below
    // resolve only after this block.
    init {
        inflate(context, R.layout.layout_comment, this)
    }

    // Both branches show the text and hide the read-more label. Only the expanded branch raises
    // maxLines to 100; the other leaves maxLines as it already was.
    fun setCommentText(commentText: String, isExpandedComment: Boolean) {
        if (isExpandedComment) {
            comment_content_text_view.text = commentText
            comment_content_text_view.maxLines = 100
            comment_content_text_view.show()
            comment_content_read_more_text_view.hide()
        } else {
            comment_content_text_view.text = commentText
            comment_content_text_view.show()
            comment_content_read_more_text_view.hide()
        }
    }

    fun setUserName(firstName: String, lastName: String) {
        comment_user_name_text_view.text = String.format("%s %s", firstName, lastName)
    }

    fun setDate(timeMillis: Long) {
        val relativeTime = DateUtils.getRelativeTime(timeMillis)
        // The when is used as an expression, so it must cover every RelativeTime case. Minutes and
        // hours are inserted into string resources, and Formatted text is shown unchanged.
        comment_date_text_view.text = when (relativeTime) {
            is RelativeTime.JustNow -> resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> {
                context.resources.getString(R.string.time_duration_minutes).format(relativeTime.minutes)
            }
            is RelativeTime.HoursAgo -> {
                context.getString(R.string.time_duration_hours, relativeTime.hours).format()
            }
            is RelativeTime.Formatted -> relativeTime.formattedDate
        }
    }

    // An unsent comment swaps the reply button for a resend button and dims the whole row to half
    // opacity. A sent one restores both buttons and full opacity.
    fun setHasBeenSentStatus(isHasBeenSent: Boolean) {
        if (isHasBeenSent) {
            comment_button.show()
            resend_button.hide()
            comment_root_view.alpha = 1.0f
        } else {
            resend_button.show()
            comment_button.hide()
            comment_root_view.alpha = 0.5f
        }
    }

    // Name, date and body share one callback, and the avatar is wired separately. Calling a
    // listener setter again replaces the earlier callback on those views.
    fun setOnCommentClickListener(listener: () -> Unit) {
        comment_user_name_text_view.setOnClickListener { listener() }
        comment_date_text_view.setOnClickListener { listener() }
        comment_content_text_view.setOnClickListener { listener() }
    }

    fun setOnReplyClickListener(listener: () -> Unit) {
        comment_button.setOnClickListener { listener() }
    }

    fun setOnResendClickListener(listener: () -> Unit) {
        resend_button.setOnClickListener { listener() }
    }

    fun setOnUserClickListener(listener: () -> Unit) {
        comment_avatar_view.setOnClickListener { listener() }
    }

    fun setUserAvatar(user: UserDomainModel) = comment_avatar_view.setPersonAvatar(user)

    companion object {
        const val ZERO_VALUE = 0
    }
}
