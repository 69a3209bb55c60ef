package app.usecase

import app.repository3.ApplicationRepository
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import io.reactivex.Single
import treasurehunt.TreasureHuntTreasureDomainBody
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Uses the subscribe and observe schedulers supplied by the facade.
 */
class QuizResultUseCase(
    private val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
): BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The treasure of a scanned treasure hunt code, as the server counts the scan. */
    fun getTreasure(body: TreasureHuntTreasureDomainBody): Single<TreasureHuntTreasureDomainModel> =
        applySchedulers(_restDomainRepository.getTreasure(body))
}
