package app.domain.session

import dao.BaseDao
import app.database.entity.SessionEntity
import io.reactivex.Single

abstract class SessionDao : BaseDao<SessionEntity>() {

    abstract fun getSessionsByComponent(componentId: Int): Single<List<SessionEntity>>

    /**
     * Runs synchronously and returns nothing, unlike the Single-returning query above.
     */
    abstract fun deleteBySessionId(sessionId: Int)
}
