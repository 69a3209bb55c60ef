package inboxrepository

import app.inbox3.PartnersRepositoryImpl
import inbox.database.FenneLixWithUsersAndMessageDB
import io.reactivex.functions.Consumer

/**
 * Stores the inbox thread the server created, with its users and first message (kind 1).
 */
class ThreadCreatedConsumer(
    private val repository: PartnersRepositoryImpl,
    private val kind: Int
) : Consumer<FenneLixWithUsersAndMessageDB> {

    override fun accept(thread: FenneLixWithUsersAndMessageDB) {
        repository.storeThread(thread)
    }
}
