package posts

import user.User

/**
 * A stored post with its author and, when it shares another post, that post and its author.
 */
data class PostWithRelations(
    val post: PostEntity,
    val author: User,
    val sharedPost: PostEntity?,
    val sharedPostAuthor: User?
)
