package app.notifications.usecase

import repositories.Syncable
import schedulers.SchedulersFacade

/** usecase.DeleteNotificationUseCase under the name the di2 PartnerModuleFactory gives it. */
class DeleteNotificationUseCase(repository: Syncable, schedulersFacade: SchedulersFacade) :
    usecase.DeleteNotificationUseCase(repository, schedulersFacade)
