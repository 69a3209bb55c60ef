package app.checkin

import app.agenda.CheckInRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes 1 to BaseUseCase where the other check-in use cases pass 2.
 */
class CheckInListUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler(), 1)
