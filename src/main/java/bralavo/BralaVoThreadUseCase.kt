package bralavo

import app.agenda.BralaVoRepository
import schedulers.SchedulersFacade

/**
 * A use case of the BralaVo component (a feed-wall thread) as the di factory provider builds it: it works
 * through the repository under the standard schedulers.
 */
class BralaVoThreadUseCase(
    schedulers: SchedulersFacade,
    repository: BralaVoRepository
) : app.bralavo.usecase.BralaVoUseCase(repository, schedulers)
