package app.agenda

import io.reactivex.Observable
import io.reactivex.Single
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import app.agenda.tickets.EventWithAllTicketsDomainModel
import tickets.TicketsSearchBody
import tickets.TicketsSearchResult

interface AgendaTicketRepository {

    /**
     * Single results are typed Single and list results Observable.
     */
    fun checkEnabled(): Single<Boolean>

    fun getAgendaSessions(): Observable<List<EventWithAllTicketsDomainModel>>

    fun getReservations(): Observable<List<AgendaSessionTicketReservationDomainModel>>

    fun getReservation(body: TicketsSearchBody): Single<TicketsSearchResult>

    /** [getReservation] under the name the merged search step calls (MultiActionListener.apply). */
    fun searchTicketReservations(body: TicketsSearchBody): Single<TicketsSearchResult> = getReservation(body)
}
