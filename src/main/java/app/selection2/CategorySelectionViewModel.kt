/*
 * Declares the contract for category selection over EventTicketReservationDB rows: subclasses keep
 * the selected ids and expose the categories as a continuous Observable or a one-shot Single.
 */
package app.selection2

import io.reactivex.Observable
import io.reactivex.Single
import dao.BaseDao
import app.reservation.db.EventTicketReservationDB

abstract class CategorySelectionViewModel : BaseDao<EventTicketReservationDB>() {
    abstract fun setSelectedIds(ids: List<Int>)
    abstract fun getSelectedIds(): List<Int>
    abstract fun observeCategories(): Observable<List<EventTicketReservationDB>>
    abstract fun observeCategoriesSingle(): Single<List<EventTicketReservationDB>>
}
