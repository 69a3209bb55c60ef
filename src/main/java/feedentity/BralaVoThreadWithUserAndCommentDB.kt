package feedentity

import user.User

/**
 * comment is null when absent. When present, it carries its own user.
 */
data class BralaVoThreadWithUserAndCommentDB(
    var thread: BralaVoThreadDB,

    var threadUser: User,

    var comment: BralaVoCommentWithUserDB?,
)
