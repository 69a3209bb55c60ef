package app.inbox.usecase

import app.agenda.InboxRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetUnreadInboxThreadsCountUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {
    /** The presentation factory provider's form: the inbox repository, then the schedulers. */
    constructor(repository: InboxRepository, schedulers: SchedulersFacade) : this(schedulers)
}
