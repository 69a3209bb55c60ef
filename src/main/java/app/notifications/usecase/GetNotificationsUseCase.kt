package app.notifications.usecase

import repositories.Syncable
import schedulers.SchedulersFacade

/** usecase.GetNotificationsUseCase under the name the di2 PartnerModuleFactory gives it. */
class GetNotificationsUseCase(repository: Syncable, schedulersFacade: SchedulersFacade) :
    usecase.GetNotificationsUseCase(repository, schedulersFacade)
