package app.logout

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.work.WorkRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.Single

class LogOutUserUseCase(
    schedulers: SchedulersFacade,
    @JvmField
    val authorizationRepository: AuthorizationRepository,
    @JvmField
    val storageRepository: EventColorsProvider,
    @JvmField
    val workRepository: WorkRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /** Drops the login session, the stored event state and all scheduled work. */
    fun execute(): Single<Boolean> =
        applySchedulers(Single.fromCallable {
            authorizationRepository.clearLoginSession()
            storageRepository.reset()
            workRepository.cancelAllWork()
            true
        })

    /** The stored values cleared when logging out without a session. */
    @JvmField
    val cache: EventColorsProvider = storageRepository
}
