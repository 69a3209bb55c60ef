package speakers

import app.agenda.SpeakersRepository
import io.reactivex.Single
import requests.SpeakerIdRequest
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches one speaker's profile and stores it; emits true once it is stored.
 */
class LoadSpeakerUseCase(
    private val _speakersRepository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun loadSpeaker(request: SpeakerIdRequest): Single<Boolean> =
        applySchedulers(_speakersRepository.loadSpeaker(request))
}
