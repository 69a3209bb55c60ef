package app.sessions

import app.dispatch2.CallbackDispatcher
import app.agenda.SessionsRepository
import app.event.usecase.GetEventsUseCase
import app.ui.callbacks.ResultMapper
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import reminder.AgendaSessionReminderRepository
import schedule.ScheduleUpdateRequest
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class UpdateRemindersForAgendaSessionsUseCase constructor(
    facade: SchedulersFacade,
    val _getCurrentEventUseCase: GetEventsUseCase,
    val _agendaSessionReminderRepository: AgendaSessionReminderRepository,
    val _sessionsRepository: SessionsRepository,
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /**
     * Chains the current event into CallbackDispatcher, which builds the next Single from that
     * event and the request; ResultMapper maps the result to the returned Boolean.
     */
    fun updateReminders(request: ScheduleUpdateRequest): Single<Boolean> {
        // The event arrives on the main thread; the stored changes are read (a Room transaction) off it.
        val currentEvent = _getCurrentEventUseCase.getEvents().observeOn(subscribeScheduler)
        val dispatcher = CallbackDispatcher(this, request, 5) as Function<Any, Single<Any>>
        val flatMap = SingleFlatMap(currentEvent, dispatcher)
        val mapper = ResultMapper.leaveResultOk as Function<Any, Boolean>
        // applySchedulers is not called here, unlike in syncAttendances.
        return SingleMap(flatMap, mapper)
    }

    /** The name the merged handlers call [updateReminders] by. */
    fun execute(request: ScheduleUpdateRequest): Single<Boolean> = updateReminders(request)

    /** execute, under the name the merged Java callbacks call once attendances are sent. */
    fun sendScheduleUpdates(request: ScheduleUpdateRequest): Single<Boolean> = execute(request)
}
