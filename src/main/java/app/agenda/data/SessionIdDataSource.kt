package app.agenda.data

import b1.f_2
import bv.Single
import hd.BaseDao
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
    abstract fun getSessionTicketsById(id: Int, sessionIds: List<Int>): f_2.a_2<Int, SessionTicketInfo>

    abstract fun saveSessionIds(ids: List<Int>)
}
