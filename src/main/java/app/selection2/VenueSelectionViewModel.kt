package app.selection2

import bv.h
import bv.o_2
import database.BaseDao
import app.reservation.db.AgendaSessionTicketReservationDB

/**
 * Extends BaseDao, so subclasses supply venue reads; selection is set by position or by ids.
 */
abstract class VenueSelectionViewModel : BaseDao() {
    abstract fun setSelectedPosition(position: Int)
    abstract fun setSelectedIds(ids: List<Int>)
    abstract fun getSelectedIds(): List<Int>
    abstract fun getVenues(): List<AgendaSessionTicketReservationDB>
    abstract fun observeVenues(): h<List<AgendaSessionTicketReservationDB>>
    abstract fun observeVenuesSingle(): o_2<List<AgendaSessionTicketReservationDB>>
}
