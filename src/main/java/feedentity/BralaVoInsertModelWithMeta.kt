/*
 * Pairs a loaded batch of threads, with their users and comments, with a flag for whether more
 * remain.
 */
package feedentity

data class BralaVoInsertModelWithMeta(
    val insertModel: List<BralaVoThreadWithUserAndCommentDB>,
    val isMoreDataToLoad: Boolean
)
