package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.database.entity.SessionAttachmentEntity
import dao.BaseDao
import io.reactivex.Observable

/**
 * The stored attachments of the agenda sessions.
 */
@Dao
abstract class AttachmentDao : BaseDao<SessionAttachmentEntity>() {

    @Query("SELECT * FROM SessionAttachmentEntity WHERE agendaSessionId = :sessionId ORDER BY name")
    abstract fun observeAttachments(sessionId: Int): Observable<List<SessionAttachmentEntity>>

    /** The ids of the session's stored attachments, for the session sync. */
    @Query("SELECT id FROM SessionAttachmentEntity WHERE agendaSessionId = :sessionId")
    abstract fun getIdsBySessionId(sessionId: Int): List<Int>

    @Query("DELETE FROM SessionAttachmentEntity WHERE id IN (:ids)")
    abstract fun deleteByIds(ids: List<Int>)
}
