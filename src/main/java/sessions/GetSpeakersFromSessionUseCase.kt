package sessions

import app.agenda.SpeakersRepository
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes the stored speakers of one agenda session, emitting again whenever they change.
 */
class GetSpeakersFromSessionUseCase(
    facade: SchedulersFacade,
    private val _speakersRepository: SpeakersRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(sessionId: Int): Observable<List<SpeakerDomainModel>> =
        applySchedulers(_speakersRepository.observeSpeakers(sessionId, null))
}
