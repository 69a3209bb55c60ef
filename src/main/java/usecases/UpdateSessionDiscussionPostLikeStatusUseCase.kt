/*
 * Forwards the like-status body to the repository's updateAttendance and returns that Single
 * through the base class's schedulers, subscribed on one and delivered on the other.
 */
package usecases

import app.agenda.SessionsRepository
import app.alrenor.UpdateAlreNorPostLikeStatusDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Likes or unlikes a discussion post.
 */
class UpdateSessionDiscussionPostLikeStatusUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * The body alone decides between liked and unliked, and this call adds only threading.
     */
    fun execute(body: UpdateAlreNorPostLikeStatusDomainBody): Single<Boolean> =
        applySchedulers(_sessionsRepository.updateAttendance(body))
}
