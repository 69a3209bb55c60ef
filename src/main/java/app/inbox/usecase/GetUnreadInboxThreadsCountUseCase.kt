package app.inbox.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetUnreadInboxThreadsCountUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
