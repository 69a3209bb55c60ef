package app.checkin

import app.agenda.CheckInRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, as the other check-in use cases do.
 */
class CheckInListUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
