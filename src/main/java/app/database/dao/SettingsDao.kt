package app.database.dao

import androidx.room.Dao

/**
 * The DAO the agenda and component repositories get for the session-speaker links; they call no
 * member of it yet.
 */
@Dao
abstract class SettingsDao
