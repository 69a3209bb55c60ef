/*
 * Orders agenda session ticket reservations ascending by name with compareValues, which puts a
 * null name before any non-null one.
 */
package app.sorting

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel

import java.util.Comparator

class AgendaSessionTicketReservationComparator<T> :
    Comparator<AgendaSessionTicketReservationDomainModel> {
    override fun compare(
        a: AgendaSessionTicketReservationDomainModel,
        b: AgendaSessionTicketReservationDomainModel
    ): Int {
        return compareValues(a.name, b.name)
    }
}
