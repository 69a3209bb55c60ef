package feed.dao

import io.reactivex.Single
import dao.BaseDao
import dbmodel.ComponentEntity

/**
 * The observe queries take a componentId and return o_2. getChannelIds returns List<Int> directly,
 * so it is a blocking one-shot read.
 */
abstract class ChannelDao : BaseDao() {
    abstract fun updateOrder(idList: List<Int>)

    abstract fun observeChannels(componentId: Int): Single<List<ComponentEntity>>

    abstract fun observeChannelsByUser(componentId: Int): Single<List<ComponentEntity>>

    abstract fun observeChannelsByThread(componentId: Int): Single<List<ComponentEntity>>

    abstract fun observeChannelsByComment(componentId: Int): Single<List<ComponentEntity>>

    abstract fun getChannelIds(componentId: Int): List<Int>

    abstract fun getIdsById(id: Int): List<Int>

    abstract fun observeUnreadChannels(componentId: Int): Single<List<ComponentEntity>>

    abstract fun observeStickyChannels(componentId: Int): Single<List<ComponentEntity>>

    abstract fun observeChannelFlow(channelId: Int): io.reactivex.Observable<List<ComponentEntity>>

}
