package app.usecase

import app.repository3.ApplicationRepository
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import io.reactivex.Single
import treasurehunt.TreasureHuntTreasureDomainBody
import treasurehunt.TreasureHuntTreasuresDomainBody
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

    /** The component's treasures, each with whether the user has found it. */
    fun getTreasures(body: TreasureHuntTreasuresDomainBody): Single<List<TreasureHuntTreasureDomainModel>> =
        applySchedulers(_restDomainRepository.getTreasures(body))

    /** The hunt's leaderboard: the users with their points and places. */
    fun getLeaderBoard(body: treasurehunt.TreasureHuntLeaderboardDomainBody): Single<List<com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel>> =
        applySchedulers(_restDomainRepository.getLeaderBoard(body))
}
