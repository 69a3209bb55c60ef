package feedwallusecase

import app.agenda.BralaVoRepository
import bralavo.domain.body.EditBralaVoThreadDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Changes the text and attachment of an existing BralaVo thread; emits true once it is stored.
 */
class EditBralaVoThreadUseCase(
    @JvmField val repository: BralaVoRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: EditBralaVoThreadDomainBody): Single<Boolean> =
        applySchedulers(repository.editBralaVoThread(body))
}
