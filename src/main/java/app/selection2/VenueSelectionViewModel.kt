/*
 * Declares the contract for venue selection over AgendaSessionTicketReservationDB rows: subclasses
 * keep a selected position and selected ids, return the current venues directly, and expose them
 * as a continuous Observable or a one-shot Single.
 */
package app.selection2

import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao
import app.reservation.db.AgendaSessionTicketReservationDB

abstract class VenueSelectionViewModel : BaseDao<AgendaSessionTicketReservationDB>() {
    abstract fun setSelectedPosition(position: Int)
    abstract fun setSelectedIds(ids: List<Int>)
    abstract fun getSelectedIds(): List<Int>
    abstract fun getVenues(): List<AgendaSessionTicketReservationDB>
    abstract fun observeVenues(): Observable<List<AgendaSessionTicketReservationDB>>
    abstract fun observeVenuesSingle(): Single<List<AgendaSessionTicketReservationDB>>
}
