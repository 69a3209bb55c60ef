package feed.dao

import io.reactivex.Single
import dao.BaseDao
import dbmodel.Day
import dbmodel.EventThreadEntity

abstract class ThreadDao : BaseDao() {

    abstract fun observeThreels(id: Int): Single<List<Day>>

    abstract fun updateOrder(idList: List<Int>)


    /**
     * Returns the ids for one channel directly, as a one-shot read.
     */
    abstract fun getThreadIds(channelId: Int): List<Int>

    abstract fun observeThreadFlow(id: Int): io.reactivex.Observable<List<EventThreadEntity>>
}
