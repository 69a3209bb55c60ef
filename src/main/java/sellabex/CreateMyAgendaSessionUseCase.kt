package sellabex

import repository.MyAgendaRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Adds a session to the user's own agenda through the my-agenda repository (app/wiring/SwitchProvider kind 6 builds it).
 */
class CreateMyAgendaSessionUseCase(
    schedulers: SchedulersFacade,
    private val _repository: MyAgendaRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
