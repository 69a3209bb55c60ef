package sessions

import com.quaderel.data.rest.RestApiManager
import com.quaderel.domain.agenda.SessionModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Loads one agenda session from the server (GET …/agenda_sessions/{id}).
 */
class LoadSessionUseCase(
    facade: SchedulersFacade,
    private val _restApiManager: RestApiManager
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(eventId: Int, componentId: Int, sessionId: Int): Single<SessionModel> =
        applySchedulers(_restApiManager.fetchAgendaCounters(eventId, componentId, sessionId))
}
