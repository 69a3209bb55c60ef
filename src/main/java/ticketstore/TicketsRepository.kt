package ticketstore

import api.MeetingApi
import com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in user's ticket reservations, loaded from the server, as a stream.
 */
class TicketsRepository(@JvmField val remoteSource: RemoteSource) {

    fun <T> toObservable(single: Single<T>): Observable<T> = single.toObservable()

    /** Loads the user's tickets from the server. */
    class RemoteSource(private val api: MeetingApi) {

        fun fetchTickets(): Single<UserTicketReservationsResponse> = api.getCurrentUserTickets()

        /** The merged Java callbacks' name for [fetchTickets]. */
        fun getTickets(): Single<UserTicketReservationsResponse> = fetchTickets()
    }

    /** The merged Java callbacks' names for [remoteSource] and [toObservable]. */
    @JvmField
    val dataSource: RemoteSource = remoteSource

    fun <T> observe(single: Single<T>): Observable<T> = toObservable(single)
}
