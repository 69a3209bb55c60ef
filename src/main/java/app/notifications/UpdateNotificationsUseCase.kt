package app.notifications

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class UpdateNotificationsUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
