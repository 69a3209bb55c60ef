package sessions2

import androidx.paging.DataSource

import io.reactivex.Observable
import io.reactivex.Single

import dao.BaseDao

import app.privario.db.PrivaRioPhotoDb
import app.privario.db.PrivaRioPhotoWithUserDb

/**
 * Every query and update here except updateSessionIds is scoped to a single event component
 * through eventComponentId.
 */
abstract class SessionDao : BaseDao<PrivaRioPhotoDb>() {

    abstract fun pagedSessions(eventComponentId: Int): Single<List<PrivaRioPhotoWithUserDb>>

    abstract fun observeSessions(eventComponentId: Int): Observable<List<PrivaRioPhotoDb>>

    abstract fun sessionIdsInRange(
        eventComponentId: Int, lastTimestamp: Long, maxLimit: Int
    ): List<Int>

    abstract fun sessionsDataSourceFactory(eventComponentId: Int): DataSource.Factory<Int, PrivaRioPhotoDb>

    abstract fun deleteSession(eventComponentId: Int)

    abstract fun updateSessionIds(ids: List<Int>)

    abstract fun setSessionFlag(
        eventComponentId: Int, isChosen: Boolean, sessionId: Int
    )
}
