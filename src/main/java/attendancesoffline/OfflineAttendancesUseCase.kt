/*
 * Pairs the attendances repository, kept public as a Java field, with the facade's subscribe and
 * observe schedulers.
 */
package attendancesoffline

import attendance.AttendancesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class OfflineAttendancesUseCase(
    facade: SchedulersFacade,
    @JvmField val repository: AttendancesRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
