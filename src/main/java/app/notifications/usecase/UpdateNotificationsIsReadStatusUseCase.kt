package app.notifications.usecase

import repositories.Syncable
import schedulers.SchedulersFacade

/** usecase.UpdateNotificationsIsReadStatusUseCase under the name the di2 PartnerModuleFactory gives it. */
class UpdateNotificationsIsReadStatusUseCase(repository: Syncable, schedulersFacade: SchedulersFacade) :
    usecase.UpdateNotificationsIsReadStatusUseCase(repository, schedulersFacade)
