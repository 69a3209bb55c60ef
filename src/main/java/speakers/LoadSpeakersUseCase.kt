package speakers

import app.agenda.SpeakersRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import speakersbody.LoadSpeakersDomainBody
import usecase.BaseUseCase

/**
 * Fetches the data of the speakers component and stores it; emits true once it is stored.
 */
class LoadSpeakersUseCase(
    private val _speakersRepository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadSpeakersDomainBody): Single<Boolean> =
        applySchedulers(_speakersRepository.loadSpeakers(body))

    /** The merged callbacks' name for the speakers repository. */
    @JvmField
    val repository: SpeakersRepository = _speakersRepository

    /** The given load, subscribed and observed on this use case's schedulers. */
    fun execute(load: Single<Boolean>): Single<Boolean> = applySchedulers(load)
}
