package speakers

import app.agenda.SpeakersRepository
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored agenda sessions the speaker speaks at; emits again on each change of them, such as
 * a session being selected.
 */
class GetSessionsForSpeakerUseCase(
    private val _speakersRepository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun getSpeakerSessionsAndObserveChanges(speakerId: String): Observable<List<AgendaSessionDomainModel>> =
        applySchedulers(_speakersRepository.observeSpeakerSessions(speakerId))
}
