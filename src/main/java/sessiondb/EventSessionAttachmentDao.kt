package sessiondb

import androidx.room.Dao
import app.database.dao.AttachmentDao

/**
 * The stored session attachments (AttachmentDao), under the name the event session repository provider (app.di2.EventSessionRepositoryProvider) gives it.
 */
@Dao
abstract class EventSessionAttachmentDao : AttachmentDao()
