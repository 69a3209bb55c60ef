package attendance

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SendSessionsAttendancesUseCase(
    facade: SchedulersFacade,
    @JvmField val attendancesRepository: AttendancesRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
