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
{
    /** Reminds of the session leadMillis before its start (the reminder popup's choice); null cancels it. */
    fun execute(eventId: Int, session: sessions.SessionModel, leadMillis: Long?) =
        _agendaSessionReminderRepository.remind(eventId, session, leadMillis)
}
