package reminders

import app.scheduleupdate.ScheduleUpdateWrapper
import app.sessions.UpdateRemindersForAgendaSessionsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import common.Optional
import java.util.concurrent.Callable
import schedule.ScheduleUpdateRequest

/**
 * Reads the sessions the request's changes name and hands them, with the current event, to the
 * reminder repository. Emits false when there is no current event.
 */
class UpdateRemindersAction(
    private val owner: UpdateRemindersForAgendaSessionsUseCase,
    private val optionalEvent: Optional<EventDomainModel>,
    private val request: ScheduleUpdateRequest
) : Callable<Boolean> {

    override fun call(): Boolean {
        val event = optionalEvent.value ?: return false
        val attendances = owner._sessionsRepository
            .fetchScheduleUpdate(ScheduleUpdateWrapper(null, event.id, request.items))
            .blockingGet()
        owner._agendaSessionReminderRepository.updateReminders(event, attendances)
        return true
    }
}
