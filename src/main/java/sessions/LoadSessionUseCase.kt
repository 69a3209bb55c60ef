package sessions

import app.data.repository.ComponentRepository
import app.session.body.AgendaSessionBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Loads one agenda session from the server (GET agenda_sessions/{id}) and stores it with its
 * speakers, attachments and tags.
 */
class LoadSessionUseCase(
    facade: SchedulersFacade,
    private val _componentRepository: ComponentRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(sessionId: Int): Single<Boolean> =
        applySchedulers(_componentRepository.loadSession(AgendaSessionBody(sessionId)))
}
