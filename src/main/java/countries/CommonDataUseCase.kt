package countries

import repository.CommonDataRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Same facade-first order as RestDomainUseCase.
 */
class CommonDataUseCase(schedulersFacade: SchedulersFacade, val commonDataRepository: CommonDataRepository) :
        BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
