package feed.dao

import bv.o_2
import database.BaseDao
import dbmodel.EventTimeEntity
import dbmodel.ScheduleEntity

/**
 * getCommentIds returns a plain list once, while observeCommentIds wraps the same kind of ids in
 * o_2.
 */
abstract class CommentDao : BaseDao() {

    abstract fun observeCommentIds(): o_2<List<Int>>

    abstract fun observeCommentsByThread(threadIds: Int): o_2<List<ScheduleEntity>>

    abstract fun observeComments(): o_2<List<EventTimeEntity>>

    abstract fun observeComment(id: Int): bv.h<ScheduleEntity>

    abstract fun updateOrder(idList: List<Int>)

    abstract fun getCommentIds(): List<Int>

    abstract fun getCommentsByThread(threadId: Int): List<EventTimeEntity>

    abstract fun observeCommentFlow(): bv.h<List<EventTimeEntity>>
}
