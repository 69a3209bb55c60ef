/*
 * Sorts event ticket reservations ascending by name with compareValues, so any null name comes
 * first.
 */
package app.sorting

import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

import java.util.Comparator

class EventTicketReservationComparator<T> : Comparator<EventTicketReservationDomainModel> {
    override fun compare(
        a: EventTicketReservationDomainModel,
        b: EventTicketReservationDomainModel
    ): Int {
        return compareValues(a.name, b.name)
    }
}
