package friends

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Takes the facade first, the reverse of FriendsDataUseCase's constructor order.
 */
class RestDomainUseCase(schedulersFacade: SchedulersFacade, val restDomainRepository: ApplicationRepository) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
