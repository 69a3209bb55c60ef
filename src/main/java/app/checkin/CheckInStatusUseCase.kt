package app.checkin

import app.agenda.CheckInRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The subscribe and observe schedulers are read from the facade once, at construction.
 */
class CheckInStatusUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
