package app.agenda

import io.reactivex.Observable
import io.reactivex.Single
import pelravan.PelraVanBundle
import domain.event.EventIdDomainBody
import access.CheckAccessDomainBody

/**
 * Boolean checks return Single while lists return Observable, as in AgendaTicketRepository.
 */
interface ReservationRepository {

    fun checkAccess(body: CheckAccessDomainBody): Single<Boolean>

    fun getItems(body: EventIdDomainBody): Observable<List<PelraVanBundle>>

    fun isAvailable(body: EventIdDomainBody): Single<Boolean>

    /** Sends the user's unavailabilities in the event and stores the periods the server keeps. */
    fun sendUnavailability(body: unavailabilitybody.SendUnavailabilityDomainBody): Single<Boolean>

    /** Loads the user's unavailabilities on the event's stored days from the server and stores them. */
    fun loadUnavailability(body: EventIdDomainBody): Single<Boolean>
}
