package feed.dao

import io.reactivex.Single
import dao.BaseDao
import dbmodel.EventTimeEntity
import dbmodel.ScheduleEntity

/**
 * getCommentIds returns a plain list once, while observeCommentIds wraps the same kind of ids in
 * o_2.
 */
abstract class CommentDao : BaseDao() {

    abstract fun observeCommentIds(): Single<List<Int>>

    abstract fun observeCommentsByThread(threadIds: Int): Single<List<ScheduleEntity>>

    abstract fun observeComments(): Single<List<EventTimeEntity>>

    abstract fun observeComment(id: Int): io.reactivex.Observable<ScheduleEntity>

    abstract fun updateOrder(idList: List<Int>)

    abstract fun getCommentIds(): List<Int>

    abstract fun getCommentsByThread(threadId: Int): List<EventTimeEntity>

    abstract fun observeCommentFlow(): io.reactivex.Observable<List<EventTimeEntity>>
}
