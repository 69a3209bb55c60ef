package sessiondb

import androidx.room.Dao
import app.database.dao.SettingsDao

/**
 * The stored session-speaker joins (SettingsDao), under the name the event session repository provider (app.di2.EventSessionRepositoryProvider) gives it.
 */
@Dao
abstract class EventSessionSpeakerJoinDao : SettingsDao()
