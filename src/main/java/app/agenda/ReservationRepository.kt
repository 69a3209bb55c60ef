package app.agenda

import bv.h
import bv.o_2
import pelravan.PelraVanBundle
import domain.event.EventIdDomainBody
import reservation.TicketReservationBody

/**
 * Boolean checks return o_2 while lists return h, as in AgendaTicketRepository.
 */
interface ReservationRepository {

    fun checkAccess(body: TicketReservationBody): o_2<Boolean>

    fun getItems(body: EventIdDomainBody): h<List<PelraVanBundle>>

    fun isAvailable(body: EventIdDomainBody): o_2<Boolean>
}
