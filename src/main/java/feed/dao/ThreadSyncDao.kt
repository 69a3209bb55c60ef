package feed.dao

import androidx.room.Dao
import androidx.room.Query
import app.day.Day
import dao.BaseDao
import feedentity.ThreadSyncDB
import io.reactivex.Single

/**
 * Exposes markSynced and isSynced, each keyed by a single Int id.
 */
@Dao
abstract class ThreadSyncDao : BaseDao<ThreadSyncDB>() {

    @Query("INSERT OR REPLACE INTO ThreadSyncDB (id, synced) VALUES (:id, 1)")
    abstract fun markSynced(id: Int)

    @Query("SELECT EXISTS(SELECT 1 FROM ThreadSyncDB WHERE id = :id AND synced = 1)")
    abstract fun isSynced(id: Int): Single<Boolean>

    /**
     * The sync state of an event: synced once its days are stored.
     */
    open fun getSyncState(id: Int, days: List<Day>): Single<ThreadSyncDB> =
        Single.fromCallable { ThreadSyncDB(id, days.isNotEmpty()) }

    open fun saveSyncState(id: Int, state: ThreadSyncDB) {
        insert(state)
    }

    /** Deletes the stored row with this id. */
    @Query("DELETE FROM ThreadSyncDB WHERE id = :id")
    abstract fun deleteBy(id: Int)
}
