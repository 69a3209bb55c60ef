package app.inbox.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetInboxThreadsUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
