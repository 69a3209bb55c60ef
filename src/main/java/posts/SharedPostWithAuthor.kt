package posts

import user.User

/**
 * A shared post together with its author; built only when both are stored.
 */
data class SharedPostWithAuthor(
    val post: PostEntity,
    val author: User
)
