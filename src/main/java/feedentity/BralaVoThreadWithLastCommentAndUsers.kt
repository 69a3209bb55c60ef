/*
 * A plain holder for a thread, its author, and an optional last comment with that comment's
 * author.
 */
package feedentity

import user.User

data class BralaVoThreadWithLastCommentAndUsers(
    var thread: BralaVoThreadDB,

    var threadUser: User,

    var comment: BralaVoCommentDB?,

    var commentUser: User?,
)
