/*
 * Forwards a post body to the repository's sendDiscussionPost under the base class's schedulers,
 * and exposes read-only the same repository it was built with.
 */
package usecases

import app.agenda.SessionsRepository
import app.alrenor.SendAlreNorPostDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Posts a question to a session's discussion.
 */
class SendSessionDiscussionPostUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * The Single subscribes on the subscribe scheduler and delivers the repository's Boolean, or
     * its error, on the observe scheduler, with neither changed.
     */
    fun execute(body: SendAlreNorPostDomainBody): Single<Boolean> =
        applySchedulers(_sessionsRepository.sendDiscussionPost(body))

    /** The repository the posts go to. */
    val repository: SessionsRepository
        get() = _sessionsRepository
}
