package feed.dao

import bv.o_2
import database.BaseDao
import dbmodel.Day
import dbmodel.EventThreadEntity

abstract class ThreadDao : BaseDao() {

    abstract fun observeThreels(id: Int): o_2<List<Day>>

    abstract fun updateOrder(idList: List<Int>)


    /**
     * Returns the ids for one channel directly, as a one-shot read.
     */
    abstract fun getThreadIds(channelId: Int): List<Int>

    abstract fun observeThreadFlow(id: Int): bv.h<List<EventThreadEntity>>
}
