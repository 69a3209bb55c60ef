package feed.dao

import dao.BaseDao

/**
 * Exposes only markSynced, which is keyed by a single Int id.
 */
abstract class ThreadSyncDao : BaseDao() {

    abstract fun markSynced(id: Int)
}
