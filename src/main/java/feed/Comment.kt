package feed

import com.quaderel.domain.user.UserDomainModel

/**
 * A comment of a feed wall thread, as the thread rows show it: its author, text, creation time
 * and the time it was last edited (lastUpdated), both in milliseconds.
 */
data class Comment(
    val id: Int,
    val message: String,
    val user: UserDomainModel,
    val createdAt: Long,
    val lastUpdated: Long
)
