package app.data.dao.speaker

import androidx.room.Dao
import app.cache.CacheStore

/**
 * The stored speakers (CacheStore), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SpeakerDao : CacheStore()
