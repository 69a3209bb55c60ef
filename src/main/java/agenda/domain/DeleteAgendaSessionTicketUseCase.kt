package agenda.domain

import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Subscribes on the io scheduler and delivers results on the main scheduler.
 */
class DeleteAgendaSessionTicketUseCase(
    private val _sessionsRepository: SessionsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
)
