package app.attendance

import app.sessions.UpdateRemindersForAgendaSessionsUseCase
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SendSessionAttendancesIfExistsUseCase(
    schedulers: SchedulersFacade,
    /** Updates the reminders once the attendances are sent (RxDispatchHandler kind 7: sendScheduleUpdates). */
    @JvmField val repository: UpdateRemindersForAgendaSessionsUseCase
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
{
    /** Sends the pending attendances (ReactiveChainFunction's attendance step). */
    lateinit var sendSessionAttendancesUseCase: attendance.SendSessionsAttendancesUseCase

    /** The signed-in user, whose id is read before the attendances are sent. */
    lateinit var userProvider: storage.StorageRepository

    constructor(
        schedulers: SchedulersFacade,
        repository: UpdateRemindersForAgendaSessionsUseCase,
        sendSessionAttendancesUseCase: attendance.SendSessionsAttendancesUseCase,
        userProvider: storage.StorageRepository
    ) : this(schedulers, repository) {
        this.sendSessionAttendancesUseCase = sendSessionAttendancesUseCase
        this.userProvider = userProvider
    }
}
