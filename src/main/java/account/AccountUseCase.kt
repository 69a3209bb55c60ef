package account

import app.agenda.UserRepository
import app.database.dao.ScheduleDao
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Session attendances stored on the device before sign-in carry no user. Right after a sign-in
 * they are given to the user who signed in. Emits true when the user is known, false otherwise.
 */
open class AccountUseCase(
    val userRepository: UserRepository,
    val scheduleDao: ScheduleDao,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(): Single<Boolean> = applySchedulers(
        userRepository.getCurrentUser().map { user -> assignAttendances(user) }
    )

    /** Gives the attendances stored without a user to [user], if one is signed in; true when one is. */
    fun assignAttendances(user: Optional<UserDomainModel>): Boolean =
        user.value?.let { scheduleDao.assignUnassignedAttendances(it.id) } != null
}
