package app.bralavo.usecase

import app.agenda.BralaVoRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * A use case of the BralaVo component, working through [repository] under the standard
 * schedulers ([bralavo.LoadBralaVoUseCase]).
 */
abstract class BralaVoUseCase(
    @JvmField val repository: BralaVoRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
