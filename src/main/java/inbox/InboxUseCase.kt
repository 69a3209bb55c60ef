package inbox

import app.agenda.InboxRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The inbox's threads ([repository]) under the standard schedulers, as the di factory provider
 * builds the use case.
 */
class InboxUseCase(
    @JvmField val repository: InboxRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
