package mappers

import feedentity.BralaVoCommentWithUserDB
import io.reactivex.functions.Consumer
import notifications2.NotificationRepositoryImpl

/**
 * The success side of a fetch that stores what it fetched; [kind] selects the owner and the result.
 * 10: a page of a feed-wall thread's comments, fetched through the owner's REST client
 * (NotificationRepositoryImpl, ActionDispatcher kind 5), is stored with its authors in one transaction.
 */
class ResultMapper(
    private val owner: Any,
    private val argument: Any,
    private val kind: Int
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any) {
        when (kind) {
            10 -> {
                val database = (owner as NotificationRepositoryImpl).database
                val comments = result as List<BralaVoCommentWithUserDB>
                database.runInTransaction {
                    database.sessionStore().saveUsers(comments.map { it.user })
                    database.bralaVoThreadDao().insertComments(comments.map { it.comment })
                }
            }
        }
    }
}
