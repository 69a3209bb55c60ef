/*
 * Checks a user in by picking the CheckInRepository call from the CheckInParams subtype, then
 * running that Single on the facade's schedulers.
 */
package app.checkin

import app.agenda.CheckInRepository
import io.reactivex.Single
import com.quaderel.domain.user.UserDomainModel
import checkinrequest.CheckInParams
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class CheckInUseCase(
    private val checkInRepository: CheckInRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun checkIn(body: CheckInParams): Single<UserDomainModel> {
        // This when has no else branch, so adding a CheckInParams subtype stops compilation until
        // the subtype is handled here.
        val stream = when (body) {
            is CheckInParams.ById -> checkInRepository.getUser(body)
            is CheckInParams.ByCode -> checkInRepository.getUserByLogin(body)
        }

        return applySchedulers(stream)
    }
}
