package speakers

import app.agenda.SpeakersRepository
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored speaker with the given id; emits again each time the stored speaker changes.
 */
class ObserveSpeakerUseCase(
    private val _speakersRepository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun observeSpeaker(speakerId: String): Observable<SpeakerDomainModel> =
        applySchedulers(_speakersRepository.observeSpeaker(speakerId))
}
