/*
 * Wraps the sessions repository's attachment stream for one agenda session in the shared io and
 * main-thread schedulers.
 */
package sessions

import app.agenda.SessionsRepository
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes the stored attachments of one agenda session, emitting again whenever they change.
 */
class ObserveAttachmentsFromAgendaSessionUseCase(
    facade: SchedulersFacade,
    private val _sessionsRepository: SessionsRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /**
     * Nothing is filtered or mapped here; each list the repository emits reaches the observer on
     * the main thread.
     */
    fun execute(sessionId: Int): Observable<List<AgendaSessionAttachmentDomainModel>> =
        applySchedulers(_sessionsRepository.getSessionAttachments(sessionId))
}
