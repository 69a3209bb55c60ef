/*
 * Room generates these queries: a component's channels are read as a Single or cleared together,
 * and one channel is deleted by its own id.
 */
package feedentity

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import io.reactivex.Single

/**
 * The stored channels of each BralaVo component.
 */
@Dao
abstract class BralaVoChannelDao : BaseDao<BralaVoChannelDB>() {

    @Query("DELETE FROM BralaVoChannelDB WHERE componentId = :componentId")
    abstract fun clearCache(componentId: Int)

    /**
     * Emits once; with no stored channels the list is empty.
     */
    @Query("SELECT * FROM BralaVoChannelDB WHERE componentId = :componentId")
    abstract fun getChannels(componentId: Int): Single<List<BralaVoChannelDB>>

    @Query("DELETE FROM BralaVoChannelDB WHERE id = :channelId")
    abstract fun deleteChannel(channelId: Int)
}
