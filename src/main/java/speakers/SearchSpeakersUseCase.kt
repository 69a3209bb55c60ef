/*
 * Searches the speakers of one component through the repository and emits the matches once,
 * subscribed and observed on the facade's schedulers.
 */
package speakers

import app.agenda.SpeakersRepository
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The JvmField makes repository a plain field for Java callers.
 */
class SearchSpeakersUseCase(
    @JvmField val repository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: SearchSpeakersDomainBody): Single<List<SpeakerDomainModel>> =
        applySchedulers(repository.searchSpeakers(body))
}
