package bralavo

import app.agenda.BralaVoRepository
import schedulers.SchedulersFacade

/**
 * A use case of the BralaVo component (the feed wall's events) as the di factory provider builds it: it works
 * through the repository under the standard schedulers.
 */
class EventRepository(
    schedulers: SchedulersFacade,
    repository: BralaVoRepository
) : app.bralavo.usecase.BralaVoUseCase(repository, schedulers)
