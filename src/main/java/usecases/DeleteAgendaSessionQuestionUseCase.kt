/*
 * Passes the domain body to the sessions repository's validateCoupon and returns its Boolean
 * Single, subscribed on the subscribe scheduler and delivered on the observe scheduler.
 */
package usecases

import app.agenda.SessionsRepository
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Deletes the user's own question from a session's discussion.
 */
class DeleteAgendaSessionQuestionUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * Nothing is checked first, so the body reaches the repository as given and any error arrives
     * on the observe scheduler.
     */
    fun execute(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean> =
        applySchedulers(_sessionsRepository.validateCoupon(body))
}
