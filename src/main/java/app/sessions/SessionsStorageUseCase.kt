/*
 * Holds an EventColorsProvider and a SessionsRepository, and republishes both under other names as
 * public Java fields.
 */
package app.sessions

import app.agenda.EventColorsProvider
import app.agenda.SessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SessionsStorageUseCase(

    protected val _storageRepository: EventColorsProvider,
    protected val _sessionsRepository: SessionsRepository,

    facade: SchedulersFacade
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{

    // The repositories under the names the merged my-schedule search reads (MultiActionListener.apply).
    @JvmField
    val eventRepository: EventColorsProvider = _storageRepository

    /**
     * This is the same instance as _sessionsRepository, exposed as scheduleRepository, where
     * SessionsStorageSyncUseCase uses sessionRepository.
     */
    @JvmField
    val scheduleRepository: SessionsRepository = _sessionsRepository
}
