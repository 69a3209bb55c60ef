package app.agenda.data

import androidx.paging.DataSource
import io.reactivex.Single
import dao.BaseDao
import um.SessionTicketInfo

/**
 * Stores session ids and resolves ticket info for them. Every query except the ticket lookup is
 * scoped by eventId.
 */
abstract class SessionIdDataSource : BaseDao() {

    abstract fun observeSessionIds(eventId: Int): Single<List<Int>>

    abstract fun getFilteredSessionIds(
        eventId: Int,
        filter: Long,
        order: Int
    ): List<Int>

    /**
     * Only sessions listed in sessionIds are looked up for the given id.
     */
    abstract fun getSessionTicketsById(id: Int, sessionIds: List<Int>): DataSource.Factory<Int, SessionTicketInfo>

    abstract fun saveSessionIds(ids: List<Int>)
}
