package app.sessions

import app.agenda.PelraVanRepository
import app.agenda.EventColorsProvider
import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, as the other use cases here do.
 */
class PelraVanSyncUseCase constructor(
    facade: SchedulersFacade,
    protected val _storageRepository: EventColorsProvider,
    protected val _sessionRepository: SessionsRepository,
    protected val _pelraVanRepository: PelraVanRepository,
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{
    /** The repositories the merged Java functions read the sessions and meetings from. */
    @JvmField
    val sessionRepository: SessionsRepository = _sessionRepository

    @JvmField
    val pelraVanRepository: PelraVanRepository = _pelraVanRepository
}
