package app.checkin

import app.agenda.CheckInRepository
import checkin.CheckInUser
import checkinrequest.CheckInUsersParams
import io.reactivex.Observable
import io.reactivex.Single
import usercheckin.CheckInUserId
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, as the other check-in use cases do.
 */
class CheckInListUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{
    /** Loads one page of the users of the source into the check-in users. */
    fun loadUsers(params: CheckInUsersParams): Single<CheckInUserId> =
        applySchedulers(checkInRepository.getUserSettings(params))

    /** The check-in users loaded so far, with their check-in state; again after every change. */
    fun observeUsers(): Observable<List<CheckInUser>> =
        applySchedulers(checkInRepository.getUsers())
}
