package tags

import app.agenda.EventsRepository
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import usertags.LoadEventUserTagsDomainBody

/**
 * Fetches the profile tags of an event (and stores them), for the user to pick from.
 */
class LoadEventUserTagsUseCase(
    private val eventsRepository: EventsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    operator fun invoke(body: LoadEventUserTagsDomainBody): Single<List<ProfileTagDomainModel>> =
        applySchedulers(eventsRepository.observeProfileTags(body))
}
