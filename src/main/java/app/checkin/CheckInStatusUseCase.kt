package app.checkin

import app.agenda.CheckInRepository
import checkinrequest.CheckInUserParams
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The subscribe and observe schedulers are read from the facade once, at construction.
 */
class CheckInStatusUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{
    /** Checks the user out of the source; emits the user with the new state. */
    fun checkOut(params: CheckInUserParams): Single<UserDomainModel> =
        applySchedulers(checkInRepository.getUserByEmail(params))
}
