package eventusers

import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The use case of an event's users that app.ixlebex.ServiceFactory hands to the choose-person view
 * model; no caller uses a member of its own, so only the base's schedulers are kept.
 */
class LoadEventUsersUseCase(
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
