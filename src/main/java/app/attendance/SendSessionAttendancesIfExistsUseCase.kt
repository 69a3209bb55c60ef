package app.attendance

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SendSessionAttendancesIfExistsUseCase(
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
