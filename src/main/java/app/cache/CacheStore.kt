package app.cache

import androidx.room.Dao

/**
 * The DAO the agenda and component repositories get for the speakers; they call no member of it yet.
 */
@Dao
abstract class CacheStore
