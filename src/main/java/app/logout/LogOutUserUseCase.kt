/*
 * Holds the authorization repository, the stored-values provider and the work repository that
 * logging out reaches, on the facade's subscribe and observe schedulers.
 */
package app.logout

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.work.WorkRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * cache and storageRepository refer to one object, so clearing through either changes the same
 * stored values.
 */
class LogOutUserUseCase(
    schedulers: SchedulersFacade,
    @JvmField
    val authorizationRepository: AuthorizationRepository,
    @JvmField
    val storageRepository: EventColorsProvider,
    @JvmField
    val workRepository: WorkRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /** The stored values cleared when logging out without a session. */
    @JvmField
    val cache: EventColorsProvider = storageRepository
}
