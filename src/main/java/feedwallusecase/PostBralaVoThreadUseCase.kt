package feedwallusecase

import app.agenda.BralaVoRepository
import bralavo.domain.body.PostBralaVoThreadDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Posts a new thread on a BralaVo channel; emits true once the thread is stored.
 */
class PostBralaVoThreadUseCase(
    @JvmField val repository: BralaVoRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {
    /** The presentation factory provider's form: the schedulers, then the repository. */
    constructor(schedulers: SchedulersFacade, repository: BralaVoRepository) : this(repository, schedulers)

    fun execute(body: PostBralaVoThreadDomainBody): Single<Boolean> =
        applySchedulers(repository.postBralaVoThread(body))
}
