package app.sessions

import account.AccountUseCase
import app.agenda.UserRepository
import app.database.dao.ScheduleDao
import schedulers.SchedulersFacade

/**
 * The sign-in view model's name for account.AccountUseCase: the session attendances stored before
 * sign-in go to the user who signed in.
 */
class AssignUnassignedSessionsAttendancesUseCase(
    userRepository: UserRepository,
    scheduleDao: ScheduleDao,
    schedulersFacade: SchedulersFacade
) : AccountUseCase(userRepository, scheduleDao, schedulersFacade)
