package tickets

import app.agenda.AgendaTicketRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The user's event and agenda-session ticket reservations that match a search phrase.
 */
class SearchTicketReservationsUseCase(
    @JvmField val repository: AgendaTicketRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: TicketsSearchBody): Single<TicketsSearchResult> =
        applySchedulers(repository.getReservation(body))
}
