/*
 * Declares the LiveData reads of paged discussion posts and attendee presence that
 * AgendaRepository implements.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.alrenor.GetAlreNorPostsDomainBody
import discussion.AlreNorPostDomainModel

interface SessionListRepository {
    fun observePagedSessions(body: GetAlreNorPostsDomainBody): LiveData<PagedList<AlreNorPostDomainModel>>
    fun observeHasAttendees(sessionId: Int): LiveData<Boolean>
}
