package attendance

import repository.SessionAttendanceRepository
import schedulers.SchedulersFacade

/**
 * Sends the session attendances, under the name the di factory provider gives the use case; the
 * work is SendSessionsAttendancesUseCase's.
 */
class SessionAttendanceUseCase(
    facade: SchedulersFacade,
    repository: SessionAttendanceRepository
) : SendSessionsAttendancesUseCase(facade, repository)
