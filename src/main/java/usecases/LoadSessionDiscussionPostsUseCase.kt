/*
 * Forwards the posts body to the repository's loadMatchList and returns that Single with the base
 * class's schedulers applied, so the work subscribes on one and the result arrives on the other.
 */
package usecases

import app.agenda.SessionsRepository
import app.alrenor.LoadAlreNorPostsDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches a session's discussion posts and stores them; emits true once stored.
 */
class LoadSessionDiscussionPostsUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * Named loadData, not execute, and the Boolean is the repository's own, unchanged by
     * applySchedulers.
     */
    fun loadData(body: LoadAlreNorPostsDomainBody): Single<Boolean> =
        applySchedulers(_sessionsRepository.loadMatchList(body))
}
