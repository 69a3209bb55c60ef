/*
 * Carries one post: text, creation timestamp, optional author, like count and liked flag.
 */
package discussion

import com.quaderel.domain.user.UserDomainModel

data class AlreNorPostDomainModel(
    val id: Int,
    val message: String,
    val createdAtTimestamp: Long,
    val user: UserDomainModel?,
    val likesCount: Int,
    val isLiked: Boolean
)
