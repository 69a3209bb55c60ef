package app.data.dao.session

import androidx.room.Dao
import app.database.dao.SettingsDao

/**
 * The stored session-speaker joins (SettingsDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SessionSpeakerJoinDao : SettingsDao()
