/*
 * Returns the repository's removeSession result for a channels body as a Single<Boolean> passed
 * through applySchedulers; the parent LoadSocialMediaChannelsUseCase is built with the same
 * repository and the subscribe and observe schedulers from SchedulersFacade.
 */
package app.socialmedia

import io.reactivex.Single
import app.agenda.SocialMediaRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import socialmedia.LoadSocialMediaChannelsUseCase

class ObserveSocialMediaNewsUseCase(
    private val _socialMediaRepository: SocialMediaRepository,
    schedulers: SchedulersFacade,
) : LoadSocialMediaChannelsUseCase(_socialMediaRepository,
    schedulers.subscribeScheduler(),
    schedulers.observeScheduler(),
)
{

    fun execute(body: LoadSocialMediaChannelsDomainBody): Single<Boolean> =
        applySchedulers(_socialMediaRepository.removeSession(body))
}
