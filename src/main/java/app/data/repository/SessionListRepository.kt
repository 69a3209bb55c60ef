package app.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.alrenor.GetAlreNorPostsBody
import discussion.AlreNorPostDomainModel

interface SessionListRepository {
    fun observePagedSessions(body: GetAlreNorPostsBody): LiveData<PagedList<AlreNorPostDomainModel>>
    /**
     * Boolean view of attendee presence, exposed as LiveData for UI observers.
     */
    fun observeHasAttendees(sessionId: Int): LiveData<Boolean>
}
