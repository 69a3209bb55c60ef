package attendance

import schedulers.SchedulersFacade
import usecase.BaseUseCase

open class SendSessionsAttendancesUseCase(
    facade: SchedulersFacade,
    @JvmField val attendancesRepository: AttendancesRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{
    /** attendancesRepository, under the name the merged Java steps (ReactiveChainFunction) read. */
    @JvmField
    val attendanceRepository: AttendancesRepository = attendancesRepository
}
