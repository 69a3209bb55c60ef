/*
 * Exposes one stored agenda session as a scheduled stream, identified by event, component and
 * session ids.
 */
package sessions

import app.agenda.SessionsRepository
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes one stored agenda session, emitting again whenever it changes.
 */
class ObserveSessionUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * All three ids pass straight to the repository; emissions arrive on the main thread.
     */
    fun execute(eventId: Int, componentId: Int, sessionId: Int): Observable<SessionModel> =
        applySchedulers(_sessionsRepository.observeSession(eventId, componentId, sessionId))
}
