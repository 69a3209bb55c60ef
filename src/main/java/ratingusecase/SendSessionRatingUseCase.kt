package ratingusecase

import app.repository3.ApplicationRepository
import domain.agendarating.SendAgendaSessionRatingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Sends the user's answers to the rating questions of an agenda session; emits true once the
 * server has them.
 */
class SendSessionRatingUseCase(
    @JvmField val repository: ApplicationRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    // ApplicationRepository carries the rating request under the name updateProfile.
    fun execute(body: SendAgendaSessionRatingDomainBody): Single<Boolean> =
        applySchedulers(repository.updateProfile(body))
}
