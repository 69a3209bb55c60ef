package app.data.dao.session

import androidx.room.Dao
import app.database.dao.AttachmentDao

/**
 * The stored session attachments (AttachmentDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SessionAttachmentDao : AttachmentDao()
