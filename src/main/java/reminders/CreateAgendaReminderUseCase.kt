package reminders

import alarms.ReminderScheduler
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Creates the reminder of an agenda session through the reminder scheduler (app/wiring/SwitchProvider kind 5 builds it).
 */
class CreateAgendaReminderUseCase(
    schedulers: SchedulersFacade,
    private val _repository: ReminderScheduler
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
