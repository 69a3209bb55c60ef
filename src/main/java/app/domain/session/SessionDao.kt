/*
 * Room reads and deletes of SessionEntity rows, selected by component or by id.
 */
package app.domain.session

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.database.entity.SessionEntity
import io.reactivex.Single

@Dao
abstract class SessionDao : BaseDao<SessionEntity>() {

    /**
     * Sorted by name; a component with no rows yields an empty list.
     */
    @Query("SELECT * FROM SessionEntity WHERE componentId = :componentId ORDER BY name")
    abstract fun getSessionsByComponent(componentId: Int): Single<List<SessionEntity>>

    /**
     * A blocking call with no Rx wrapper, unlike the read above.
     */
    @Query("DELETE FROM SessionEntity WHERE id = :sessionId")
    abstract fun deleteBySessionId(sessionId: Int)

    /** Removes the stored categories of the component [componentId]. */
    @Query("DELETE FROM SessionEntity WHERE componentId = :componentId")
    abstract fun clear(componentId: Int)
}
