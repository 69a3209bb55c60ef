/*
 * Bundles the sessions repository, the current-event use case and the session reminder repository
 * with the facade's schedulers, and exposes two of the repositories as fields.
 */
package app.sessions

import app.agenda.SessionsRepository
import app.event.usecase.GetEventsUseCase
import reminder.AgendaSessionReminderRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class AgendaSessionRemindersUseCase(

    private val _sessionsRepository: SessionsRepository,
    private val _getCurrentEventUseCase: GetEventsUseCase,
    private val _agendaSessionReminderRepository: AgendaSessionReminderRepository,

    facade: SchedulersFacade
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{
    @JvmField val sessionsRepository = _sessionsRepository

    @JvmField val reminderRepository = _agendaSessionReminderRepository
}
