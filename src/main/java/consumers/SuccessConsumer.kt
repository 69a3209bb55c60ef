package consumers

import bralavo.data.BralaVoRepositoryImpl
import feedentity.BralaVoThreadWithUserAndCommentDB
import io.reactivex.functions.Consumer

/**
 * Stores a thread the server answered with, with its author and last comment (kind 13).
 */
class SuccessConsumer(
    private val repository: BralaVoRepositoryImpl,
    private val kind: Int
) : Consumer<BralaVoThreadWithUserAndCommentDB> {

    override fun accept(thread: BralaVoThreadWithUserAndCommentDB) {
        repository.saveThread(thread)
    }
}
