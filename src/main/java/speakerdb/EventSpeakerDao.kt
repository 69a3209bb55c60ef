package speakerdb

import androidx.room.Dao
import app.cache.CacheStore

/**
 * The stored speakers (CacheStore), under the name the event session repository provider (app.di2.EventSessionRepositoryProvider) gives it.
 */
@Dao
abstract class EventSpeakerDao : CacheStore()
