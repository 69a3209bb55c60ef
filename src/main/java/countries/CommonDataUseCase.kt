package countries

import repository.CommonDataRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Same facade-first order as RestDomainUseCase, but passes 3 to BaseUseCase.
 */
class CommonDataUseCase(schedulersFacade: SchedulersFacade, val commonDataRepository: CommonDataRepository) :
        BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler(), 3)
