/*
 * Exposes the inbox repository and passes the facade's subscribe and observe schedulers to
 * BaseUseCase.
 */
package app.inbox.usecase

import app.agenda.InboxRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetInboxThreadsUseCase(
    val repository: InboxRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
