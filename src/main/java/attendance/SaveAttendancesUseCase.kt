/*
 * Binds an AttendancesRepository to BaseUseCase with the facade's subscribe and observe
 * schedulers.
 */
package attendance

import schedulers.SchedulersFacade
import usecase.BaseUseCase

open class SaveAttendancesUseCase(
    facade: SchedulersFacade,
    @JvmField val scheduleRepository: AttendancesRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
