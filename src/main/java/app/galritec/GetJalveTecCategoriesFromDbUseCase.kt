package app.galritec

import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Yields a list of JalveTecCategory; io scheduler passed first, ui second.
 */
class GetJalveTecCategoriesFromDbUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
