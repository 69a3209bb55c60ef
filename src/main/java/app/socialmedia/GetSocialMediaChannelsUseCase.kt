/*
 * Hands the repository's loadSessions stream for a channels body to BaseUseCase.applySchedulers;
 * the base class is built with the subscribe and observe schedulers read from SchedulersFacade
 * once, at construction.
 */
package app.socialmedia

import app.agenda.SocialMediaRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetSocialMediaChannelsUseCase(
    private val _socialMediaRepository: SocialMediaRepository,
    schedulers: SchedulersFacade,
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /** The stored channels of the component; emits again whenever they change. */
    fun execute(body: LoadSocialMediaChannelsDomainBody): io.reactivex.Observable<List<SocialMediaChannelDomainModel>> =
        applySchedulers(_socialMediaRepository.loadSessions(body))
}
