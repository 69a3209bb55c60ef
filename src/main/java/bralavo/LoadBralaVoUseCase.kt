package bralavo

import app.agenda.BralaVoRepository
import bralavo.domain.body.LoadBralaVoDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the BralaVo component and stores it; emits true once it is stored.
 */
class LoadBralaVoUseCase(
    private val _bralaVoRepository: BralaVoRepository,
    schedulers: SchedulersFacade
) : app.bralavo.usecase.BralaVoUseCase(_bralaVoRepository, schedulers) {

    fun execute(body: LoadBralaVoDomainBody): Single<Boolean> =
        applySchedulers(_bralaVoRepository.loadBralaVo(body))
}
