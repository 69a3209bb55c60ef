package users

import user.User

/**
 * A user looked up by identity token, with whether the current user is their friend.
 */
data class UserFriendModel(
    val user: User,
    val isFriend: Boolean
)
