/*
 * Keeps ticket reservation rows in memory, keyed by id, and pushes a new snapshot list to
 * observers after each insert, each delete and each update of a stored id. The selection is kept
 * apart from the rows: deleting a row leaves its id among the selected ids. The single-row writes
 * and the reads lock on the store.
 */
package app.selection2

import app.reservation.db.AgendaSessionTicketReservationDB
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The agenda's ticket reservations held for the process (AgendaRepository's
 * VenueSelectionViewModel): rows keyed by id, a write replaces a row with the same id, and the
 * selection is kept by position or by ids.
 */
class VenueSelectionStore : VenueSelectionViewModel() {

    /**
     * Insertion order is kept, and writing an id that is already stored replaces the row in its
     * old place, so setSelectedPosition counts positions in first-insert order.
     */
    private val rows = LinkedHashMap<Int, AgendaSessionTicketReservationDB>()
    /**
     * Starts with an empty list, so a subscriber gets the current snapshot at once, even before
     * any write.
     */
    private val subject = BehaviorSubject.createDefault(emptyList<AgendaSessionTicketReservationDB>())
    private var selectedIds: List<Int> = emptyList()

    /**
     * Emits a copy, so later writes don't change a list already handed to observers.
     */
    @Synchronized
    private fun changed() = subject.onNext(rows.values.toList())

    @Synchronized
    override fun insert(item: AgendaSessionTicketReservationDB): Long {
        rows[item.id] = item
        changed()
        return item.id.toLong()
    }

    /**
     * Each row is written and emitted on its own: three items give three emissions, and other
     * threads may write between them.
     */
    override fun insert(items: List<AgendaSessionTicketReservationDB>): List<Long> = items.map { insert(it) }

    override fun insertAll(items: List<AgendaSessionTicketReservationDB>): List<Long> = insert(items)

    @Synchronized
    override fun update(item: AgendaSessionTicketReservationDB) {
        // An id that isn't stored is ignored and nothing is emitted; only insert adds rows.
        if (rows.containsKey(item.id)) {
            rows[item.id] = item
            changed()
        }
    }

    @Synchronized
    override fun delete(item: AgendaSessionTicketReservationDB) {
        // Emits even when the id wasn't stored.
        rows.remove(item.id)
        changed()
    }

    override fun delete(items: List<AgendaSessionTicketReservationDB>) = items.forEach { delete(it) }

    @Synchronized
    override fun setSelectedPosition(position: Int) {
        // A position outside the rows, such as 5 with three rows or -1, clears the selection.
        selectedIds = rows.values.elementAtOrNull(position)?.let { listOf(it.id) } ?: emptyList()
    }

    @Synchronized
    override fun setSelectedIds(ids: List<Int>) {
        // Copied, so later changes to the caller's list don't reach the selection.
        selectedIds = ids.toList()
    }

    @Synchronized
    override fun getSelectedIds(): List<Int> = selectedIds

    @Synchronized
    override fun getVenues(): List<AgendaSessionTicketReservationDB> = rows.values.toList()

    override fun observeVenues(): Observable<List<AgendaSessionTicketReservationDB>> = subject.hide()

    /**
     * Reads the rows when the Single is subscribed, not when this method is called.
     */
    override fun observeVenuesSingle(): Single<List<AgendaSessionTicketReservationDB>> = Single.fromCallable { getVenues() }
}
