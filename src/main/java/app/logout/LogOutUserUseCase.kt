package app.logout

import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.work.WorkRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.Single

class LogOutUserUseCase(
    schedulers: SchedulersFacade,
    val authorizationRepository: AuthorizationRepository,
    val storageRepository: EventColorsProvider,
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
}
