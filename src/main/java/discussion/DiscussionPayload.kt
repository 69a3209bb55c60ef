package discussion

import com.quaderel.domain.user.UserDomainModel

/**
 * One changed field of a discussion post, so the adapter updates only that part of the row.
 */
sealed class DiscussionPayload {
    data class MessageChanged(val message: String) : DiscussionPayload()
    data class LikesChanged(val isLiked: Boolean, val likesCount: Int) : DiscussionPayload()
    data class CreatedAtChanged(val createdAtTimestamp: Long) : DiscussionPayload()
    /** A null user is an anonymous post. */
    data class UserChanged(val user: UserDomainModel?) : DiscussionPayload()
}
