package app.sessions

import app.agenda.PelraVanRepository
import app.agenda.EventColorsProvider
import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes 1 as the last BaseUseCase argument, where the other use cases here pass 2 or 3.
 */
class PelraVanSyncUseCase constructor(
    facade: SchedulersFacade,
    protected val _storageRepository: EventColorsProvider,
    protected val _sessionRepository: SessionsRepository,
    protected val _pelraVanRepository: PelraVanRepository,
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler(), 1)
