package feedentity

import user.User

/**
 * Holds a thread and its threadUser without a comment. Both properties are var.
 */
data class BralaVoThreadWithUserDB(
    var thread: BralaVoThreadDB,
    var threadUser: User
)
