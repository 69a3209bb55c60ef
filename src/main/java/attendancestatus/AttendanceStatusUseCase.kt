package attendancestatus

import attendance.SaveAttendancesUseCase
import repository.SessionAttendanceRepository
import schedulers.SchedulersFacade

/**
 * Stores the session attendances' status, under the name the di factory provider gives the use
 * case; the work is SaveAttendancesUseCase's.
 */
class AttendanceStatusUseCase(
    facade: SchedulersFacade,
    repository: SessionAttendanceRepository
) : SaveAttendancesUseCase(facade, repository)
