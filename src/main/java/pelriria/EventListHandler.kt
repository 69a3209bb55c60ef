package pelriria

import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao
import model.ExhibitorDetailModel
import model.ExhibitorListModel

/**
 * An abstract DAO for bravano. Most reads are scoped by eventId, while observeExhibitor takes a
 * single id.
 */
abstract class EventListHandler : BaseDao<ExhibitorListModel>() {
    abstract fun setIds(ids: List<Int>)

    abstract fun getIds(eventId: Int): List<Int>

    abstract fun observeBravano(eventId: Int): Single<List<ExhibitorListModel>>

    abstract fun observeExhibitor(id: Int): Observable<ExhibitorDetailModel>

    abstract fun observeExhibitorList(eventId: Int): Observable<List<ExhibitorListModel>>

    abstract fun searchBravano(eventId: Int, query: String): Single<List<ExhibitorListModel>>
}
