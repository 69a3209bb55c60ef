package sessions

import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * One session of an event, from the sessions repository (app/wiring/SwitchProvider kind 19 builds it).
 */
class GetEventSessionUseCase(
    private val _repository: SessionsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
