/*
 * Wraps the friends update in a Single. On subscription, it reads from the profile DAO, sends the
 * resulting body to the friends repository, and on success records the call timestamp in the DAO.
 * The Single goes through BaseUseCase.applySchedulers with the facade's subscribe and observe
 * schedulers. Both execute and invoke return this same chain.
 */
package friends

import io.reactivex.Single
import java.util.concurrent.Callable
import org.joda.time.DateTime
import app.user.paging.PagedUsersDomainModel
import app.data.dao2.ProfileDao
import io.reactivex.internal.operators.single.SingleFromCallable
import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class MyFriendsSyncUseCase(
    @JvmField
    val friendsRepository: FriendsRepository,
    val myFriendsSharedPreferencesRepository: ProfileDao,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun fetchMyFriends(): Single<PagedUsersDomainModel> {
        // taken before the request starts
        val timestamp = DateTime().millis
        // The Callable defers findProfileId until subscription, so each subscription builds a
        // fresh body. The timestamp, however, is fixed when fetchMyFriends is called, even if the
        // subscription happens later. hasProfile is only reached when updateMyFriends succeeds.
        return applySchedulers(
            SingleFromCallable(Callable { UpdateMyFriendsDomainBody(myFriendsSharedPreferencesRepository.findProfileId()) })
                .flatMap { body -> friendsRepository.updateMyFriends(body) }
                .doOnSuccess { pagedUsers ->
                    myFriendsSharedPreferencesRepository.hasProfile(timestamp)
                    pagedUsers
                }
        )
    }

    /** fetchMyFriends, under the name the merged Java callbacks call. */
    fun execute(): Single<PagedUsersDomainModel> = fetchMyFriends()

    /** fetchMyFriends, under the name the merged Java functions call. */
    operator fun invoke(): Single<PagedUsersDomainModel> = fetchMyFriends()
}
