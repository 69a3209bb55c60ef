package tickets

import app.mapper.ApiService
import app.reservation.db.UserTicketReservationsDB
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The current user's event and agenda-session ticket reservations, fetched from the server
 * (GET current_user/tickets).
 */
class LoadUserTicketsUseCase(
    facade: SchedulersFacade,
    private val _apiService: ApiService
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(): Single<UserTicketReservationsDB> = applySchedulers(_apiService.fetchPendingRequests())
}
