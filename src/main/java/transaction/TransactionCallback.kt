package transaction

import app.data.repository.AgendaRepository
import session.db.RequestState

/**
 * Work run inside one Room transaction of the agenda repository. Kind 2 stores a Q&A post
 * together with its author (when it has one), so the paged list never shows a post without it.
 */
class TransactionCallback(
    private val requestState: RequestState,
    private val repository: AgendaRepository,
    private val kind: Int
) : Runnable {

    override fun run() {
        requestState.user?.let { repository.sessionStore.insert(it) }
        repository.pagedSessionDao.insertPost(requestState)
    }
}
