package comment

import com.quaderel.domain.user.UserDomainModel

/**
 * A comment in a feed thread with its author; isFetchedFromRemote is false for a comment that is
 * stored but not yet confirmed by the server.
 */
data class CommentDomainModel(
    val id: Int,
    val threadId: Int,
    val user: UserDomainModel,
    val message: String,
    val createdAtTimestamp: Long,
    val updatedAtTimestamp: Long,
    val isFetchedFromRemote: Boolean
)
