/*
 * Describes the separate pieces of a thread item that can change: the thread's stickiness, author,
 * text, likes and comment count, and the latest comment's author, text and date. Each piece is its
 * own data class, so updates with equal values compare equal.
 */
package app.feed.thread

import feed.Comment

sealed class ThreadUpdate {
    data class ThreadIsSticky(val isSticky: Boolean) : ThreadUpdate()
    data class ThreadUserName(val firstName: String, val lastName: String) : ThreadUpdate()
    data class ThreadUserDetails(val position: String?, val company: String?) : ThreadUpdate()
    data class ThreadUserAvatar(
        val avatarUrl: String?,
        val firstName: String,
        val lastName: String
    ) : ThreadUpdate()

    data class ThreadMessage(val message: String) : ThreadUpdate()
    /**
     * The like flag and the likes count travel together in one update.
     */
    data class ThreadIsLiked(val isLiked: Boolean, val likesCounter: Int) : ThreadUpdate()
    data class ThreadCommentsCounter(val commentsCounter: Int) : ThreadUpdate()

    data class LastComment(val comment: Comment?) : ThreadUpdate()
    data class CommentUserName(val firstName: String, val lastName: String) : ThreadUpdate()
    data class CommentUserAvatar(
        val avatarUrl: String?,
        val firstName: String,
        val lastName: String
    ) : ThreadUpdate()

    data class CommentMessage(val message: String) : ThreadUpdate()
    data class CommentDate(val createdAt: Long) : ThreadUpdate()
}
