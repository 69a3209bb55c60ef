package agenda.domain

import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Subscribes on the io scheduler and delivers results on the main scheduler.
 */
class BuyAgendaSessionTicketUseCase(
    private val _sessionsRepository: SessionsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
)
{
    /** The sessions repository the merged Java functions call for the ticket. */
    @JvmField
    val repository: SessionsRepository = _sessionsRepository
}
