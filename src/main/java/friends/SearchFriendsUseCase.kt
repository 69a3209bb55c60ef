package friends

import app.repository3.ApplicationRepository
import domain.event.PersonsSearchResultDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Searches the current user's friends by phrase (GET friends/search), one page per call.
 */
class SearchFriendsUseCase(
    val restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun execute(body: SearchFriendsDomainBody): Single<PersonsSearchResultDomainModel> =
        applySchedulers(restDomainRepository.getUserProfile(body))
}
