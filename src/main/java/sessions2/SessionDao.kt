package sessions2

import b1.f_2

import bv.h
import bv.o_2

import dao.BaseDao

import app.privario.db.PrivaRioPhotoDb
import app.privario.db.PrivaRioPhotoWithUserDb

/**
 * Every query and update here except updateSessionIds is scoped to a single event component
 * through eventComponentId.
 */
abstract class SessionDao : BaseDao() {

    abstract fun pagedSessions(eventComponentId: Int): o_2<List<PrivaRioPhotoWithUserDb>>

    abstract fun observeSessions(eventComponentId: Int): h<List<PrivaRioPhotoDb>>

    abstract fun sessionIdsInRange(
        eventComponentId: Int, lastTimestamp: Long, maxLimit: Int
    ): List<Int>

    abstract fun sessionsDataSourceFactory(eventComponentId: Int): f_2.a_2<Int, PrivaRioPhotoDb>

    abstract fun deleteSession(eventComponentId: Int)

    abstract fun updateSessionIds(ids: List<Int>)

    abstract fun setSessionFlag(
        eventComponentId: Int, isChosen: Boolean, sessionId: Int
    )
}
