package feedentity

import user.User

/**
 * Both properties are var, so either can be replaced after construction.
 */
data class BralaVoCommentWithUserDB (
    var comment: BralaVoCommentDB,
    var user: User
)
