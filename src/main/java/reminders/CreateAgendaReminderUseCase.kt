package reminders

import reminder.AgendaSessionReminderRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Creates the reminder of an agenda session through the agenda session reminders' scheduler (app/wiring/SwitchProvider kind 5 builds it).
 */
class CreateAgendaReminderUseCase(
    schedulers: SchedulersFacade,
    private val _repository: AgendaSessionReminderRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
