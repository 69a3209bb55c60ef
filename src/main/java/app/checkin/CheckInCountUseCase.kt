/*
 * Use case that binds a CheckInRepository to the facade's subscribe and observe schedulers through
 * BaseUseCase.
 */
package app.checkin

import app.agenda.CheckInRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class CheckInCountUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
