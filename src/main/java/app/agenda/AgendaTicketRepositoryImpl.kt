/*
 * Keeps the latest fetched reservations in a BehaviorSubject. Each observation merges that subject
 * with a new fetch, and the fetch pushes its result into the subject. The public methods map the
 * stored reservations to domain models: grouped by event, as a flat list of session tickets, or
 * filtered by a search phrase.
 */
package app.agenda

import app.agenda.tickets.EventWithAllTicketsDomainModel
import app.mapper.ApiService
import app.reservation.db.AgendaSessionTicketReservationDB
import app.reservation.db.EventTicketReservationDB
import app.reservation.db.UserTicketReservationsDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.BuildConfig
import event.EventDisplayModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import tickets.TicketsSearchBody
import tickets.TicketsSearchResult

/**
 * The current user's ticket reservations: the event tickets and the agenda session tickets. They
 * are fetched again whenever a screen starts observing them and kept for the life of the app.
 */
class AgendaTicketRepositoryImpl(
    private val apiService: ApiService
) : AgendaTicketRepository {

    /**
     * Holds the last fetched reservations. A new observer gets the stored value at once and then
     * every later fetch.
     */
    private val reservations = BehaviorSubject.create<UserTicketReservationsDB>()

    /**
     * Whether tickets are shown depends only on a build flag, never on the server.
     */
    override fun checkEnabled(): Single<Boolean> = Single.just(BuildConfig.SIDE_MENU_SHOW_TICKETS)

    /** Each event the user holds a ticket for, with its event ticket and its agenda session tickets. */
    override fun getAgendaSessions(): Observable<List<EventWithAllTicketsDomainModel>> =
        observeReservations().map { stored ->
            val events = (stored.eventTicketReservations.map { it.eventDisplayData } +
                stored.agendaSessionTicketReservations.map { it.eventDisplayData })
                .distinctBy { it.id }
            // Events are gathered from both kinds of reservation and distinctBy keeps one per id,
            // so an event with only session tickets still appears. Only the first event ticket of
            // each event is kept. Example: event tickets for events 1 and 2 plus a session ticket
            // for event 2 give two entries, and event 2 holds both its tickets.
            events.map { event ->
                EventWithAllTicketsDomainModel(
                    toEventDomainModel(event),
                    stored.eventTicketReservations.firstOrNull { it.eventDisplayData.id == event.id }
                        ?.let(::toEventReservationDomainModel),
                    stored.agendaSessionTicketReservations.filter { it.eventDisplayData.id == event.id }
                        .map(::toSessionReservationDomainModel)
                )
            }
        }

    override fun getReservations(): Observable<List<AgendaSessionTicketReservationDomainModel>> =
        observeReservations().map { stored -> stored.agendaSessionTicketReservations.map(::toSessionReservationDomainModel) }

    /** The reservations whose ticket, event or agenda session name contains the phrase, ignoring case. */
    override fun getReservation(body: TicketsSearchBody): Single<TicketsSearchResult> =
        fetch().map { stored ->
            TicketsSearchResult(
                stored.eventTicketReservations
                    .filter { matches(body.phrase, it.ticketName, it.eventDisplayData.title) }
                    .map(::toEventReservationDomainModel),
                stored.agendaSessionTicketReservations
                    .filter { matches(body.phrase, it.ticketName, it.eventDisplayData.title, it.agendaSessionDisplayData.name) }
                    .map(::toSessionReservationDomainModel)
            )
        }

    /**
     * The fetch emits nothing into this stream itself; its result arrives through the subject. A
     * failed fetch errors the whole observation, and the subject never completes, so the stream
     * stays open.
     */
    private fun observeReservations(): Observable<UserTicketReservationsDB> =
        reservations.mergeWith(fetch().ignoreElement())

    /**
     * doOnSuccess pushes each result into the subject, so a search through getReservation also
     * refreshes the screens that observe the reservations.
     */
    private fun fetch(): Single<UserTicketReservationsDB> =
        apiService.fetchPendingRequests().doOnSuccess(reservations::onNext)

    /**
     * Matches when any one of the names contains the phrase. Example: the phrase "key" matches a
     * session named "Keynote".
     */
    private fun matches(phrase: String, vararg names: String): Boolean =
        names.any { it.contains(phrase, ignoreCase = true) }

    private fun toEventDomainModel(event: EventDisplayModel): EventDisplayDataDomainModel =
        EventDisplayDataDomainModel(event.id, event.title, DataModelMapper.toAttachmentDomainModel(event.logo))

    private fun toEventReservationDomainModel(reservation: EventTicketReservationDB): EventTicketReservationDomainModel =
        EventTicketReservationDomainModel(reservation.ticketName, toEventDomainModel(reservation.eventDisplayData))

    private fun toSessionReservationDomainModel(
        reservation: AgendaSessionTicketReservationDB
    ): AgendaSessionTicketReservationDomainModel = AgendaSessionTicketReservationDomainModel(
        reservation.ticketName,
        toEventDomainModel(reservation.eventDisplayData),
        reservation.agendaSessionDisplayData.let {
            // The session's start time is taken as startTimestamp stands, with no parsing.
            AgendaSessionDomainModel(it.id, it.componentId, it.name, it.startTimestamp)
        }
    )
}
