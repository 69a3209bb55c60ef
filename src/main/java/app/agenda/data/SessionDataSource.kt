package app.agenda.data

import io.reactivex.Observable
import dao.BaseDao
import um.SessionTicketDomainModel

abstract class SessionDataSource : BaseDao() {

    /**
     * Each call covers a single event, so callers query one eventId at a time.
     */
    abstract fun getSessionIds(eventId: Int): List<Int>

    abstract fun saveSessionIds(ids: List<Int>)

    abstract fun observeSessionTickets(eventId: Int): Observable<List<SessionTicketDomainModel>>
}
