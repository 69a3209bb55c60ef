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
}
