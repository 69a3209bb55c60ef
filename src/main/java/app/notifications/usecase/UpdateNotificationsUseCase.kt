package app.notifications.usecase

import repositories.Syncable
import schedulers.SchedulersFacade

/** app.notifications.UpdateNotificationsUseCase under the name the di2 PartnerModuleFactory gives it. */
class UpdateNotificationsUseCase(repository: Syncable, schedulersFacade: SchedulersFacade) :
    app.notifications.UpdateNotificationsUseCase(repository, schedulersFacade)
