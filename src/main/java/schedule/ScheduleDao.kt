/*
 * Abstract DAO for BannerModel rows that adds id lists and per-id session queries, as a one-shot
 * Single or an Observable.
 */
package schedule

import bannersdb.BannerModel
import io.reactivex.Observable
import dao.BaseDao

abstract class ScheduleDao : BaseDao<BannerModel>() {

  abstract fun insertIds(ids: List<Int>)

  abstract fun getIds(id: Int): List<Int>

  abstract fun observeSessions(id: Int): io.reactivex.Single<List<BannerModel>>

  abstract fun getSessionsFlowable(id: Int): Observable<List<BannerModel>>
}
