package feedwallusecase

import app.agenda.BralaVoRepository
import bralavo.domain.body.GetBralaVoThreadDomainBody
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches one BralaVo thread, whose text is loaded into the editor when the thread is edited.
 */
class GetBralaVoThreadUseCase(
    @JvmField val repository: BralaVoRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: GetBralaVoThreadDomainBody): Single<BralaVoThreadDomainModel> =
        applySchedulers(repository.getBralaVoThread(body))
}
