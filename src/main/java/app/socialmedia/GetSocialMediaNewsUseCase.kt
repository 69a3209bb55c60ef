package app.socialmedia

import app.agenda.SocialMediaRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.Single

/**
 * Only the repository is stored; schedulers go straight to BaseUseCase.
 */
class GetSocialMediaNewsUseCase(
    private val _socialMediaRepository: SocialMediaRepository,
    schedulers: SchedulersFacade,
) : BaseUseCase(
    schedulers.subscribeScheduler(),
    schedulers.observeScheduler(),
) {

    fun getNews(body: GetSocialMediaNewsDomainBody): Single<SocialMediaNewsMetaDomainModel> {
        // The result goes through BaseUseCase.applySchedulers, not straight from the repository.
        return applySchedulers(
            _socialMediaRepository.getNews(body),
        )
    }

    /** The repository, under the name the merged Java functions read. */
    @JvmField
    val repository: SocialMediaRepository = _socialMediaRepository
}
