package app.galritec

import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Search scoped by component id rather than category; schedulers io then ui.
 */
class SearchJalveTecInComponentUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
