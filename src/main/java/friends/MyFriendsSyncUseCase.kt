package friends

import bv.o_2
import java.util.concurrent.Callable
import org.joda.time.DateTime
import app.user.paging.PagedUsersDomainModel
import app.data.dao2.ProfileDao
import pv.f_2
import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class MyFriendsSyncUseCase(
    val friendsRepository: FriendsRepository,
    val myFriendsSharedPreferencesRepository: ProfileDao,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler(), 3) {

    /**
     * The value saved later is the millis captured at call time, not completion time.
     */
    fun fetchMyFriends(): o_2<PagedUsersDomainModel> {
        // taken before the request starts
        val timestamp = DateTime().millis
        // Reading the stored timestamp inside a Callable defers it until that Callable runs.
        return applySchedulers(
            f_2(Callable { UpdateMyFriendsDomainBody(myFriendsSharedPreferencesRepository.getLastUpdateTimestamp()) })
                .g { body -> friendsRepository.updateMyFriends(body) }
                .f { pagedUsers ->
                    myFriendsSharedPreferencesRepository.setLastUpdateTimestamp(timestamp)
                    // Paged users pass through unchanged once the timestamp is written.
                    pagedUsers
                }
        )
    }
}
