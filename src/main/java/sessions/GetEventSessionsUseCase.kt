package sessions

import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The sessions of an event, from the sessions repository (app/wiring/SwitchProvider kind 20 builds it).
 */
class GetEventSessionsUseCase(
    private val _repository: SessionsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
