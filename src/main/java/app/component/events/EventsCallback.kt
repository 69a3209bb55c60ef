package app.component.events

import app.inbox3.PartnersRepositoryImpl
import inbox.database.FenneLixWithUsersAndLastMessageDB
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Once a fetched thread is stored, reads the thread [threadId] back from the database with its
 * user and last message (app/inbox3/ThreadListMapper, kind 1); the input is not used.
 */
class EventsCallback(
    private val repository: PartnersRepositoryImpl,
    private val threadId: Int,
    private val kind: Int
) : Function<Any, Single<List<FenneLixWithUsersAndLastMessageDB>>> {

    override fun apply(stored: Any): Single<List<FenneLixWithUsersAndLastMessageDB>> =
        repository.threadDao.getById(threadId)
}
