package app.sessions

import reminder.AgendaSessionReminderRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Only the reminder repository is needed; schedulers come from the facade.
 */
class AgendaReminderCleanupUseCase constructor(
    facade: SchedulersFacade,
    protected val _agendaSessionReminderRepository: AgendaSessionReminderRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
