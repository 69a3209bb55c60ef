package app.selection2

import bv.h
import bv.o_2
import database.BaseDao
import app.reservation.db.EventTicketReservationDB

/**
 * Extends BaseDao; selection is kept as category ids, with no position-based setter.
 */
abstract class CategorySelectionViewModel : BaseDao() {
    abstract fun setSelectedIds(ids: List<Int>)
    abstract fun getSelectedIds(): List<Int>
    abstract fun observeCategories(): h<List<EventTicketReservationDB>>
    abstract fun observeCategoriesSingle(): o_2<List<EventTicketReservationDB>>
}
