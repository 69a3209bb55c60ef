package pelriria

import bv.h
import bv.o_2
import dao.BaseDao
import model.ExhibitorDetailModel
import model.ExhibitorListModel

/**
 * An abstract DAO for bravano. Most reads are scoped by eventId, while observeExhibitor takes a
 * single id.
 */
abstract class EventListHandler : BaseDao() {
    abstract fun setIds(ids: List<Int>)

    abstract fun getIds(eventId: Int): List<Int>

    abstract fun observeBravano(eventId: Int): o_2<List<ExhibitorListModel>>

    abstract fun observeExhibitor(id: Int): h<ExhibitorDetailModel>

    abstract fun observeExhibitorList(eventId: Int): h<List<ExhibitorListModel>>

    abstract fun searchBravano(eventId: Int, query: String): o_2<List<ExhibitorListModel>>
}
