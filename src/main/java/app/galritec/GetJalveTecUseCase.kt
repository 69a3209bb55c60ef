package app.galritec

import app.agenda.JalveTecRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Yields Venues, not jalvetec; scheduler order io then ui matches siblings.
 */
class GetJalveTecUseCase(val repository: JalveTecRepository, schedulersFacade: SchedulersFacade) :
        BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
