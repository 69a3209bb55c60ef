package app.agenda

import bv.h
import bv.o_2
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import app.agenda.tickets.EventWithAllTickets
import tickets.TicketsSearchBody
import tickets.TicketsSearchResult

interface AgendaTicketRepository {

    /**
     * Single results are typed o_2 and list results h, both from bv.
     */
    fun checkEnabled(): o_2<Boolean>

    fun getAgendaSessions(): h<List<EventWithAllTickets>>

    fun getReservations(): h<List<AgendaSessionTicketReservationDomainModel>>

    fun getReservation(body: TicketsSearchBody): o_2<TicketsSearchResult>
}
